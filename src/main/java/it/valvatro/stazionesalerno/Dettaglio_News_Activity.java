/*
 * Shows one news item from intent extras: an image loaded by Picasso from "immagine", an HTML body
 * from "descrizione" in a WebView, and the "titolo" and "data" strings as text. Every value is
 * read through getExtras(), so the starting intent must carry a bundle.
 */
package it.valvatro.stazionesalerno;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class Dettaglio_News_Activity extends FragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dettaglio_news);

		
		
		final TextView titolo=(TextView)findViewById(R.id.textView2);
		TextView data=(TextView)findViewById(R.id.textView3);
		ImageView img=(ImageView)findViewById(R.id.imageView2);
		
		
		WebView web=(WebView)findViewById(R.id.webView1);
		
		// Picasso loads asynchronously, so the image may appear after the text.
		Picasso.with(this).load(getIntent().getExtras().getString("immagine")).into(img);
		web.loadData(getIntent().getExtras().getString("descrizione"), "text/html", "UTF-8");
		
		titolo.setText(getIntent().getExtras().getString("titolo"));
		data.setText(getIntent().getExtras().getString("data"));
		
		
	}
	

}

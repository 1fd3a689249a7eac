/*
 * Shows a banner image and links it to a web address. Picasso loads the image from the "big"
 * extra, a tap on the image opens the "url" extra with ACTION_VIEW, and the button finishes the
 * activity. Both extras come from getExtras(), so the starting intent must carry a bundle.
 */
package it.valvatro.stazionesalerno;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class BannerActivity extends FragmentActivity{
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.banner_activity);
		
		Button close=(Button)findViewById(R.id.button1);
		
		ImageView imgBanner=(ImageView)findViewById(R.id.imageView1);
		
		// Picasso loads asynchronously, so the image can appear after onCreate returns.
		Picasso.with(this).load(getIntent().getExtras().getString("big")).into(imgBanner);
		
		
		// Final, so the anonymous click listener can capture it.
		final String url=getIntent().getExtras().getString("url");
		
		imgBanner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_VIEW lets the system choose which installed app handles the parsed
				// address.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(browserIntent);
			}
		});
		
		
		
		
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		
	}
	
	

}

/*
 * Shows the main menu in Italian or English, depending on the "lingua" preference, and wires five
 * buttons that each start one section activity. A footer banner is filled from the "menu" section
 * of the banner configuration held by AppManager. Its "footer" image is loaded into the header
 * view, a tap on the image opens BannerActivity with the "big" and "url" values, and the close
 * button hides the banner for the rest of this screen's life.
 */
package it.valvatro.stazionesalerno;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import it.valvatro.tool.AppManager;

import org.json.JSONException;

public class MenuActivity extends FragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences settings = getSharedPreferences("Pref", MODE_PRIVATE);
		final String lingua=settings.getString("lingua", null);
		// The layout is chosen before any view lookup, and both layouts must supply every id that
		// the rest of onCreate looks up.
		if(lingua.equalsIgnoreCase("it")){
			setContentView(R.layout.activity_menu);
		}else{
			setContentView(R.layout.activity_menu_en);
		}
		final View banner = findViewById(R.id.container_header_lyt);
		Button close = (Button)banner.findViewById(R.id.button1);
		ImageView imgBanner =(ImageView)banner.findViewById(R.id.imageView1);
		AppManager.getInstance();
		// Footer banner from the remote configuration; hidden when no image is set
		try {
			// A non-empty "footer" string in the "menu" section shows the banner. If the "menu" or
			// "footer" key is missing, the JSONException is logged and the banner is hidden.
			if (AppManager.getBannerJson().getJSONObject("menu").getString("footer").length() > 0){
				Picasso.with(MenuActivity.this).load(AppManager.getBannerJson().getJSONObject("menu").getString("footer")).into(imgBanner);
				imgBanner.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Each extra is read in its own try block. A missing "big" key still lets
						// "url" be added, and BannerActivity starts either way with whatever
						// extras were found.
						Intent myIntent = new Intent(MenuActivity.this, BannerActivity.class);
					try {
						myIntent.putExtra("big", AppManager.getBannerJson().getJSONObject("menu").getString("big"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {
						myIntent.putExtra("url", AppManager.getBannerJson().getJSONObject("menu").getString("url"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
						startActivity(myIntent);
					}
				});

				close.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// GONE, unlike INVISIBLE, also frees the space the banner took in the
						// layout.
						banner.setVisibility(View.GONE);
					}
				});
				
			}
			else{
				banner.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			banner.setVisibility(View.GONE);
		}
		// None of these handlers finishes the menu, so each section opens on top of it and Back
		// returns here.
		Button itinerari = (Button)findViewById(R.id.button1);
		itinerari.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(MenuActivity.this, ItinerariActivity.class);
				startActivity(intent);
			}
		}); 
		
		Button news = (Button)findViewById(R.id.Button04);
		news.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(MenuActivity.this, NewsActivity.class);
				startActivity(intent);
			}
		}); 
		
		Button servizi = (Button)findViewById(R.id.Button01);
		servizi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(MenuActivity.this, ServiziCollegamentiActivity.class);
				startActivity(intent);
			}
		}); 
		
		Button gastronomia = (Button)findViewById(R.id.Button03);
		gastronomia.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(MenuActivity.this, GastronomiaActivity.class);
				startActivity(intent);
			}
		}); 
		Button shop = (Button)findViewById(R.id.Button02);
		shop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(MenuActivity.this, ShoppingActivity.class);
				startActivity(intent);
			}
		}); 
		
	}
}

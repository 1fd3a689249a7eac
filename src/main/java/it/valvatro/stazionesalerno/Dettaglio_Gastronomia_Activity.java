/*
 * Shows one point of interest: title, photo, an HTML description in a WebView and a map marker.
 * Three tab buttons switch which area is visible. Every value comes from the starting intent's
 * extras "titolo", "foto", "descrizione", "lat" and "lng"; the coordinates arrive as strings and
 * are parsed into floats. The zoom button passes the same description on to
 * Dettaglio_Generale_Activity. Button labels follow the "lingua" value in the "Pref" shared
 * preferences.
 */
package it.valvatro.stazionesalerno;

import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;

public class Dettaglio_Gastronomia_Activity extends FragmentActivity{
	
	ImageView foto;
	TextView titolo;
	WebView web;
	private GoogleMap map;
	private RelativeLayout linear;
	private Button zoom;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dettaglio_gastronomia);
		
		
	    
	    foto=(ImageView)findViewById(R.id.imageView2);
	    titolo=(TextView)findViewById(R.id.textView1);
	    web=(WebView)findViewById(R.id.webView1);
	    
	    linear=(RelativeLayout)findViewById(R.id.view);
	    
	    zoom=(Button)findViewById(R.id.button2);
        zoom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(Dettaglio_Gastronomia_Activity.this, Dettaglio_Generale_Activity.class);
				intent.putExtra("descrizione", getIntent().getExtras().getString("descrizione"));
				startActivity(intent);
			}
		});
	    
	    // The map container starts hidden, so the description tab is shown first.
	    linear.setVisibility(View.INVISIBLE);
	    
	    FragmentManager myFManager = getFragmentManager();
		MapFragment myMAPF = (MapFragment) myFManager.findFragmentById(R.id.mapview);
		// The map comes from the fragment declared in the layout with id mapview, and every marker
		// and camera call below goes through it.
		map = myMAPF.getMap();
		
		
		// Float.parseFloat throws NumberFormatException for non-numeric text, e.g. "40.68" parses
		// but "north" does not.
		Float lat=Float.parseFloat(getIntent().getExtras().getString("lat"));
		Float lng=Float.parseFloat(getIntent().getExtras().getString("lng"));
		
		//MARKER
		
		String nome=getIntent().getExtras().getString("titolo");
	    
		map.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).title(nome));
		
		String descrizione = getIntent().getExtras().getString("descrizione");
		
		titolo.setText(getIntent().getExtras().getString("titolo"));
	    
	    Picasso.with(this).load(getIntent().getExtras().getString("foto")).into(foto);
	    
	    
	    
	    // A null base URL and history URL; the string is rendered as HTML in UTF-8.
	    web.loadDataWithBaseURL(null,descrizione, "text/html", "utf-8", null);

	    
	    // The camera centres on the point first and then animates to zoom 15, so the marker ends
	    // up in the middle of the view.
	    CameraUpdate center=
	            CameraUpdateFactory.newLatLng(new LatLng(lat,lng));
	    map.moveCamera(center);
	    
	    map.animateCamera(CameraUpdateFactory.zoomTo(15));
	    
		 Button tab1_=(Button)findViewById(R.id.button1);
		 tab1_.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Description tab: WebView and zoom button shown, map container hidden.
					web.setVisibility(View.VISIBLE);
					zoom.setVisibility(View.VISIBLE);
					linear.setVisibility(View.INVISIBLE);
				}
			});
	     
		 
		 Button tab2_=(Button)findViewById(R.id.Button01);
		 tab2_.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Map tab: WebView and zoom button hidden, map container shown.
					web.setVisibility(View.INVISIBLE);
					zoom.setVisibility(View.INVISIBLE);
					linear.setVisibility(View.VISIBLE);
					
					
				}
			});
		 Button tab3_=(Button)findViewById(R.id.Button02);
		 
		 tab3_.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// The third tab hides all three, and no view is made visible here.
					web.setVisibility(View.INVISIBLE);
					zoom.setVisibility(View.INVISIBLE);
					linear.setVisibility(View.INVISIBLE);
				}
			});
		
		
        
        SharedPreferences prefs = getSharedPreferences("Pref", MODE_PRIVATE);
        String lingua = prefs.getString("lingua", null);
        // Italian labels appear only when the stored value equals "it" ignoring case, otherwise
        // English; only the second label differs.
        if(lingua.equalsIgnoreCase("it")){
        //ITA
        tab1_.setText("DESCR");
        tab2_.setText("MAPPA");
        tab3_.setText("GALLERY");
       
        
        }else{
        //ENG
        tab1_.setText("DESCR");
        tab2_.setText("MAP");
        tab3_.setText("GALLERY");
        
        }
		
	}
	
	
	
	

}

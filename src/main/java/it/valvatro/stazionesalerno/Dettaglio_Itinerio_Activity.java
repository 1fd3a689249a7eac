/*
 * Shows one route built from intent extras: title, text lines, stats, an image pager and an HTML
 * description. The optional "jsonArray" extra adds a list of points through
 * AdapterDettaglioItinerario and one map marker per point. Tapping a list row starts
 * Dettaglio_Gastronomia_Activity with that point's fields, read from
 * AppManager.getInstance().getLista() rather than from the array given here, so the two must hold
 * the same points in the same order. Three tab buttons toggle the visibility of the description,
 * zoom button and list. Labels follow the "lingua" preference.
 */
package it.valvatro.stazionesalerno;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;

import it.valvatro.adapter.AdapterDettaglioItinerario;
import it.valvatro.tool.AppManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dettaglio_Itinerio_Activity extends FragmentActivity{
	
	private TextView testo1;
	private TextView testo2;
	private TextView testo3;
	private TextView header;
	private TextView ore;
	private TextView lunghezza;
	private TextView difficolta;
	private TextView distanza;
	private GoogleMap map;
	private WebView web;
	private ViewPager pager;
	Button zoom;
	
	private ListView lista;

	 
	 
	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dettaglio_itinerio);
		
		header=(TextView)findViewById(R.id.textView1);
		web=(WebView)findViewById(R.id.web);
		testo1=(TextView)findViewById(R.id.textView2);
		testo2=(TextView)findViewById(R.id.textView3);
		testo3=(TextView)findViewById(R.id.textView4);
		ore=(TextView)findViewById(R.id.tempo_medio);
		lunghezza=(TextView)findViewById(R.id.lunghezza);
		difficolta=(TextView)findViewById(R.id.difficolta);
		distanza=(TextView)findViewById(R.id.distanza);
		
		// These stats are read from extras with the same names as the Itinerario fields; each is
		// shown as given, with no formatting.
		ore.setText(getIntent().getExtras().getString("tempo_visita"));
		lunghezza.setText(getIntent().getExtras().getString("lunghezza"));
		difficolta.setText(getIntent().getExtras().getString("difficolta"));
		
		 lista=(ListView)findViewById(R.id.lista);
		 
		 zoom=(Button)findViewById(R.id.button2);
	       zoom.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent=new Intent(Dettaglio_Itinerio_Activity.this, Dettaglio_Generale_Activity.class);
					intent.putExtra("descrizione", getIntent().getExtras().getString("descrizione"));
					startActivity(intent);
				}
			});
		 
		 // Fields are put in order descrizione, titolo, foto, lat, lng. If a key is missing,
		 // JSONException stops the putting, but the activity still starts. For example, a point
		 // without "immagine" arrives with descrizione and titolo but no coordinates.
		 lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent myIntent=new Intent(Dettaglio_Itinerio_Activity.this, Dettaglio_Gastronomia_Activity.class);
					try {
						JSONObject singleObject=AppManager.getInstance().getLista().getJSONObject(position);
						myIntent.putExtra("descrizione", singleObject.getString("descrizione"));
						myIntent.putExtra("titolo", singleObject.getString("nome_punto"));
						myIntent.putExtra("foto", singleObject.getString("immagine"));
						myIntent.putExtra("lat", singleObject.getString("latitudine"));
						myIntent.putExtra("lng", singleObject.getString("longitudine"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					startActivity(myIntent);
				}
			});
		 
		 // The list starts hidden, so the description tab shows first.
		 lista.setVisibility(View.INVISIBLE);
		
		 FragmentManager myFManager = getFragmentManager();
		 MapFragment myMAPF = (MapFragment) myFManager.findFragmentById(R.id.map);
		 map = myMAPF.getMap();
		
		String titolo = getIntent().getExtras().getString("nome_percorso");
		header.setText(titolo);
		testo1.setText(titolo);
		testo2.setText(getIntent().getExtras().getString("prima_riga"));
		testo3.setText(getIntent().getExtras().getString("seconda_riga"));
		
	    pager=(ViewPager)findViewById(R.id.pager);
	    
	    String immagini=getIntent().getExtras().getString("immagini");
	    
	    // Image URLs arrive as one string joined with '#'; "a.jpg#b.jpg" gives two pages, and a
	    // string with no '#' gives one page.
	    String[] separated = immagini.split("#");
	    
	    pager.setAdapter(new ImagePagerAdapter(separated,this));
	    
	    
	    
	    String DATA=getIntent().getExtras().getString("descrizione");
	    
	    // The description is wrapped in a full HTML document declaring UTF-8, so the extra can be
	    // just a body fragment.
	    String HEADERHTML = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">"
				+ "<html>  <head>  "
				+ "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\">" + "</head>  <body>";
		String FOOTERHTML = "</body></html>";
		
		web.loadData(HEADERHTML + DATA + FOOTERHTML,"text/html; charset=UTF-8", null);
	    
	    // Without this extra the list gets no adapter and the map gets no markers or camera moves.
	    if(getIntent().getStringExtra("jsonArray")!=null){
	    	
	    	String array=getIntent().getStringExtra("jsonArray");
	    	
	    	try {
				JSONArray jsonArray=new JSONArray(array);
				
				Log.d("array", ""+jsonArray);
				
				    
			    
			    AdapterDettaglioItinerario dettaglio=new AdapterDettaglioItinerario(this, jsonArray);
			    lista.setAdapter(dettaglio);
			    
			    
			    // Each point adds a marker and moves the camera onto it. After the loop the camera
			    // rests on the last point that parsed; a point with a missing key or a bad number
			    // is skipped, and the rest still run.
			    for(int i=0;i<jsonArray.length();i++){
					
					try {
						JSONObject obj=jsonArray.getJSONObject(i);
						Float lat=Float.parseFloat(obj.getString("latitudine"));
						Float lng=Float.parseFloat(obj.getString("longitudine"));
						
						
						String title=obj.getString("nome_punto");
						
						
						
						//MARKER
						map.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).title(title));
						
						
						
						
						CameraUpdate center=
				                CameraUpdateFactory.newLatLng(new LatLng(lat,lng));
						map.moveCamera(center);
						
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					
				}
			    
			    // Zoom is applied once after the loop; with three valid points, the view centres
			    // on the third at zoom 14.
			    map.animateCamera(CameraUpdateFactory.zoomTo(14));
				
			} catch (JSONException e) {
				// An unparsable "jsonArray" string is only logged, so neither the list nor the
				// markers are set up.
				e.printStackTrace();
			}
	    	
	    }
	    
	    
	    
		 // Description tab: WebView and zoom button shown, list hidden.
		 Button tab1_=(Button)findViewById(R.id.button001);
		 tab1_.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					web.setVisibility(View.VISIBLE);
					zoom.setVisibility(View.VISIBLE);
					lista.setVisibility(View.INVISIBLE);
				}
			});
	     
		 
		 // Map tab: description, list and zoom button all hidden.
		 Button tab2_=(Button)findViewById(R.id.Button01);
		 tab2_.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					web.setVisibility(View.INVISIBLE);
					lista.setVisibility(View.INVISIBLE);
					zoom.setVisibility(View.INVISIBLE);
				}
			});
		 // List tab: only the list is shown.
		 Button tab3_=(Button)findViewById(R.id.Button02);
		 
		 tab3_.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					web.setVisibility(View.INVISIBLE);
					lista.setVisibility(View.VISIBLE);
					zoom.setVisibility(View.INVISIBLE);
				}
			});
		 
		 
		 SharedPreferences prefs = getSharedPreferences("Pref", MODE_PRIVATE);
	        String lingua = prefs.getString("lingua", null);
	        // Italian labels appear only when the value equals "it" ignoring case; otherwise the
	        // English labels are used.
	        if(lingua.equalsIgnoreCase("it")){
	        //ITA
	        tab1_.setText("DESCR");
	        tab2_.setText("MAPPA");
	        tab3_.setText("ELENCO");
	       
	        
	        }else{
	        //ENG
	        tab1_.setText("DESCR");
	        tab2_.setText("MAP");
	        tab3_.setText("LIST");
	        
	        }
		
	}
	
	/**
	 * Makes one pager page per URL, inflated from item_pager_image and filled by Picasso. Each
	 * page's view is both added to the pager and returned as its key, so isViewFromObject compares
	 * them with equals and destroyItem removes that same view.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		private String[] images;
		private LayoutInflater inflater;
		private Context ctx;

		ImagePagerAdapter(String[] images,Context context) {
			this.images = images;
			// Uses the enclosing activity's inflater, while the passed context is kept for
			// Picasso.
			inflater = getLayoutInflater();
			ctx=context;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			// Page count equals the number of '#'-separated pieces.
			return images.length;
		}

		@Override
		public Object instantiateItem(View view, int position) {
			View imageLayout = inflater.inflate(R.layout.item_pager_image, null);
			ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
			final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

			Picasso.with(ctx).load(images[position]).into(imageView);
			
			

			((ViewPager) view).addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No state is saved, so restoreState has nothing to restore.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}
	
	/**
	 * Stores the most recently selected page index, which is 0 until onPageSelected first runs.
	 */
	public class DetailOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

		private int currentPage;

		@Override
		public void onPageSelected(int position) {
			currentPage = position;

		}

		public int getCurrentPage() {
			return currentPage;
		}
	}
	
	

}

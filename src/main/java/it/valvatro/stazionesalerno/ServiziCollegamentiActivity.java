/*
 * Shows a services-and-links screen with three views over one area: a map with three pier markers,
 * a list of ground entries and a list of maritime entries, plus an optional header banner, a side
 * drawer and navigation icons. onCreate wires every view, then starts one asynchronous request
 * whose success callback fills the intro text, the image pager and the two JSONObject lists. The
 * list buttons set flag and install an AdapterServizi over the matching list, and the item
 * listener reads flag and position to pick the entry and open one of two detail activities. A
 * maritime entry's "lista" array reaches its detail screen through the AppManager singleton, not
 * through the intent.
 */
package it.valvatro.stazionesalerno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.navdrawer.SimpleSideDrawer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import it.valvatro.adapter.AdapterServizi;
import it.valvatro.tool.AppManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiziCollegamentiActivity extends Activity{

	/** Kept here: android-async-http 1.4.4 holds it only weakly until its callbacks have run. */
	private AsyncHttpResponseHandler risposta;
	

	/**
	 * Same object as this; the image pager adapter passes it to Picasso.
	 */
	private Context ctx;
	private ViewPager pager;
	private TextView testo1;
	private ImageLoader imageLoader;
	/**
	 * Attached to the pager in onSuccess, where it keeps the index of the last selected image
	 * page.
	 */
	DetailOnPageChangeListener listener;
	private DisplayImageOptions options;
	private ListView lista;
	/**
	 * 0 means the ListView shows terra, 1 means marittimi; only btn2 and btn3 set it, each
	 * together with its adapter.
	 */
	int flag;
	private RelativeLayout relative;
	/**
	 * Filled once from the feed's "tab2" array when the request succeeds; it stays empty on
	 * failure or on a parse error before that loop.
	 */
	private ArrayList<JSONObject> marittimi = new ArrayList<JSONObject>();
	/**
	 * Filled from "tab3" after marittimi, so a parse error in "tab3" leaves marittimi filled and
	 * terra empty.
	 */
	private ArrayList<JSONObject> terra = new ArrayList<JSONObject>();
	/**
	 * Positions are latitude then longitude. Each gets a titled marker, and the camera starts
	 * centred on this one.
	 */
	static final LatLng MOLO_CROCEIERE = new LatLng(40.674243, 14.751999);
	static final LatLng MOLO_MANFREDI = new LatLng(40.676488, 14.751082);
	static final LatLng MOLO_MASUCCIO = new LatLng(40.673055, 14.769310);
	private GoogleMap map;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.servizi_activity);
		
		 final View banner = findViewById(R.id.container_header_lyt);
		 Button close = (Button) banner.findViewById(R.id.button1);
		 ImageView imgBanner = (ImageView) banner.findViewById(R.id.imageView1);	
		 AppManager.getInstance();
			try {
				// A non-empty "footer" URL shows the banner image; an empty one hides the whole
				// header. If the banner object or key is missing, the JSONException skips both
				// branches and the catch hides the header.
				if(AppManager.getBannerJson().getJSONObject("servizi_e_collegamenti").getString("footer").length() >0){
					// The same "footer" string is read again as the image address that Picasso
					// loads into the banner.
					Picasso.with(this).load( AppManager.getBannerJson().getJSONObject("servizi_e_collegamenti").getString("footer")).into(imgBanner);
					imgBanner.setOnClickListener( new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							Intent myIntent = new Intent(ServiziCollegamentiActivity.this, BannerActivity.class);
							// "big" and "url" sit in separate try blocks, so a missing "big" still
							// lets "url" through, and the banner screen starts even when both are
							// missing.
							try {
								myIntent.putExtra("big",  AppManager.getBannerJson().getJSONObject("servizi_e_collegamenti").getString("big"));
							} catch (JSONException e) {
								e.printStackTrace();
							} 
							try {
								myIntent.putExtra("url",  AppManager.getBannerJson().getJSONObject("servizi_e_collegamenti").getString("url"));
							} catch (JSONException e) {
								e.printStackTrace();
							} 
			                startActivity(myIntent);	
						}
					});
					 // Set only in the branch that shows a banner; it hides the whole header for
					 // the rest of this screen's life.
					 close.setOnClickListener(new View.OnClickListener() {
				            @Override
				            public void onClick(View arg0) {
				           	 banner.setVisibility(View.GONE);
				            }
					 });
				}
				else banner.setVisibility(View.GONE);
				} catch (JSONException e2) {
					e2.printStackTrace();
					banner.setVisibility(View.GONE);
				}
		 
		 testo1 = (TextView)findViewById(R.id.textView2);	
		 lista = (ListView)findViewById(R.id.lista);
		 relative = (RelativeLayout)findViewById(R.id.view); 
	     ctx =this;
	     flag=0;
		 // The markers must be added after the map is obtained from the fragment.
		 map = ((MapFragment) getFragmentManager()
	                .findFragmentById(R.id.mapview)).getMap();
	     map.addMarker(new MarkerOptions().position(MOLO_CROCEIERE).title("Molo Crociere"));
	     map.addMarker(new MarkerOptions().position(MOLO_MANFREDI).title("Molo Manfredi"));
	     map.addMarker(new MarkerOptions().position(MOLO_MASUCCIO).title("Molo Masuccio"));

		 CameraUpdate center=
	                CameraUpdateFactory.newLatLng(MOLO_CROCEIERE);

	            // The centre is applied at once, then the zoom is animated from there, so the view
	            // ends centred on MOLO_CROCEIERE at zoom level 13.
	            map.moveCamera(center);
	        CameraUpdate zoom = CameraUpdateFactory.zoomTo(13);

	            map.animateCamera(zoom);
			 
	     lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
			    public void onItemClick(AdapterView<?> parent, View view,
		            int position, long id) {
					
		           // flag picks which list backs the ListView, and position indexes that same list.
		           // flag must be changed together with the adapter, as btn2 and btn3 do, or a tap
		           // would read the other list.
		           if(flag==0 ){  //TAB DI TERRA
		        	   Intent intent = new Intent(ServiziCollegamentiActivity.this, DettaglioServiziTab3Activity.class);
		        	   // A missing "gallery" makes the exception skip "descrizione" too, yet the
		        	   // detail screen still opens with whatever extras were set.
		        	   try {
						intent.putExtra("immagini", terra.get(position).getString("gallery"));
						intent.putExtra("descrizione", terra.get(position).getString("descrizione"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
						startActivity(intent);
						}
		           if(flag==1){ // TAB MARITTIMI
			        	Intent intent = new Intent(ServiziCollegamentiActivity.this, DettaglioServiziActivity.class);
		        	// All four extras share one try, so the first missing key drops that extra and
		        	// every later one.
		        	try {
		        		intent.putExtra("immagini", marittimi.get(position).getString("gallery"));
		        		intent.putExtra("nome_punto", marittimi.get(position).getString("nome_punto"));
		        		intent.putExtra("nome_collegamento1", marittimi.get(position).getString("nome_collegamento1"));
		        		intent.putExtra("nome_collegamento2", marittimi.get(position).getString("nome_collegamento2"));
					}catch (JSONException e1) {
						e1.printStackTrace();
					}
					// The array is stored before startActivity so the detail screen can read it.
					// When "lista" is missing, setLista is not called and AppManager keeps
					// whatever it held.
					try {
						JSONArray j= marittimi.get(position).getJSONArray("lista");
						Log.d("lista", ""+j);
						AppManager.getInstance().setLista(j);
					} catch (JSONException e) {
							e.printStackTrace();
						}
			           startActivity(intent);
					}
			    }
		   });	
   
         Button btn1 = (Button) findViewById(R.id.button1);
		 btn1.setOnClickListener(new View.OnClickListener() {
				@Override
	            public void onClick(View arg0) {
					// The map tab hides the list but leaves flag and the last adapter as they
					// were, so a tap on btn2 or btn3 rebuilds the list.
					lista.setVisibility(View.INVISIBLE);
					relative.setVisibility(View.VISIBLE);
	            }
		   });
		 
		 Button btn2 = (Button) findViewById(R.id.Button02);
		 btn2.setOnClickListener(new View.OnClickListener() {
				@Override
	            public void onClick(View arg0) {
					 // flag is set before the adapter is swapped, so taps on the new rows read
					 // terra.
					 flag=0;
					lista.setVisibility(View.VISIBLE);
					relative.setVisibility(View.INVISIBLE);
					// A new adapter is built on each tap. Before the feed has loaded, terra is
					// empty and so is the list.
					AdapterServizi adapter =new  AdapterServizi(ServiziCollegamentiActivity.this, terra, 0);
					lista.setAdapter(adapter);
					
				}
		   });
		 
		 Button btn3 = (Button) findViewById(R.id.Button01);
		 btn3.setOnClickListener(new View.OnClickListener() {
				@Override
	            public void onClick(View arg0) {
					lista.setVisibility(View.VISIBLE);
					relative.setVisibility(View.INVISIBLE);
					 flag=1;
					AdapterServizi adapter =new  AdapterServizi(ServiziCollegamentiActivity.this, marittimi, 1);
					lista.setAdapter(adapter);
					}
		   });	 
	
	 // Any stored language other than "it", in any letter case, gets the English labels and menu.
	 // The same value also picks the feed file below.
	 SharedPreferences prefs = getSharedPreferences("Pref", MODE_PRIVATE);
	 String lingua =prefs.getString("lingua", null);
	
	 if (lingua.equalsIgnoreCase("it")){
			btn1 .setText("MAPPA");
			btn3 .setText("MARITTIMI");
			btn2 .setText("DI TERRA");
     }
		 else{						
			btn1 .setText("MAP");
			btn3 .setText("MARITIME");
			btn2 .setText("GROUND");
		}

     // The drawer is built on this activity; only its right-hand menu layout follows the language.
     final SimpleSideDrawer mSlidingMenu = new SimpleSideDrawer(this);
     if(lingua.equalsIgnoreCase("it"))
        mSlidingMenu.setRightBehindContentView(R.layout.behind_menu_left);
     else mSlidingMenu.setRightBehindContentView(R.layout.behind_menu_left_en);
     findViewById(R.id.button11).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
       	mSlidingMenu.toggleRightDrawer();
          }
      });
         

		// Each icon starts one section screen. imageView4 starts this same activity class again,
		// which reruns onCreate and the request.
		findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
		  @Override
		  public void onClick(View v) {
		   Intent intent = new Intent(ServiziCollegamentiActivity.this, MainActivity.class);
		   startActivity(intent);  
		  }
		 });
		 findViewById(R.id.imageView3).setOnClickListener(new View.OnClickListener() {
		  @Override
		  public void onClick(View v) {
		   Intent intent = new Intent(ServiziCollegamentiActivity.this, ItinerariActivity.class);
		   startActivity(intent);  
		  }
		 });
		 findViewById(R.id.imageView4).setOnClickListener(new View.OnClickListener() {
		  @Override
		  public void onClick(View v) {
		   Intent intent = new Intent(ServiziCollegamentiActivity.this, ServiziCollegamentiActivity.class);
		   startActivity(intent);  
		  }
		 });
		 findViewById(R.id.imageView5).setOnClickListener(new View.OnClickListener() {
		  @Override
		  public void onClick(View v) {
		   Intent intent = new Intent(ServiziCollegamentiActivity.this, ShoppingActivity.class);
		   startActivity(intent);  
		  }
		 });
		 findViewById(R.id.imageView6).setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
			   Intent intent = new Intent(ServiziCollegamentiActivity.this, GastronomiaActivity.class);
			   startActivity(intent);  
			  }
			 });
		 findViewById(R.id.imageView7).setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
			   Intent intent = new Intent(ServiziCollegamentiActivity.this, NewsActivity.class);
			   startActivity(intent);  
			  }
			 });
	 
		 imageLoader= ImageLoader.getInstance();		 
		AsyncHttpClient client = new AsyncHttpClient();
		// The file name ends in the language code, so "it" requests
		// servizi_e_collegamenti_it.json. The handler is created here on the UI thread, where this
		// library delivers its callbacks, so onSuccess can set views directly.
		client.get("https://www.portal.example/sms/servizi_e_collegamenti_"+lingua+".json", risposta = new AsyncHttpResponseHandler() {
			@Override
		    public void onStart() {
		   }

			// Empty: on failure the text, pager and both lists stay as built above, and both list
			// tabs show no rows.
			public void onFailure(Throwable ex, String cont) { 					
			}
			
			@Override
		    public void onFinish() {
		   }
			
			@Override
		    public void onSuccess(String response) {
				JSONObject myjson;
				try {
					// The steps run in order and one JSONException stops the rest. For example, a
					// missing "testo2" leaves the text, the pager and both lists untouched.
					myjson = new JSONObject(response);
					testo1.setText(myjson.getString("testo1")+"\n"+myjson.getString("testo2"));
					// Image addresses come as one "#"-separated string, so "a.jpg#b.jpg" yields
					// two pages. split drops trailing empty pieces.
					String[] separated = myjson.getString("immagini").split("#");
					pager = (ViewPager)findViewById(R.id.pager);
		    		 // The pager has no adapter until this point, so it stays blank until the feed
		    		 // arrives.
		    		 pager.setAdapter(new ImagePagerAdapter(separated, ctx));
		    		  listener = new ServiziCollegamentiActivity.DetailOnPageChangeListener();		    		  
		    		  pager.setOnPageChangeListener(listener);
		    		 
		    		 // the feed's "tab2" holds the maritime links, "tab3" the ground ones
		    		 for(int i=0; i<myjson.getJSONArray("tab2").length();i++){
							JSONObject e = myjson.getJSONArray("tab2").getJSONObject(i);
							marittimi.add(e);
					}
					// Both loops append without clearing. onCreate issues one request, so each
					// list is filled at most once per activity instance.
					for(int i=0; i<myjson.getJSONArray("tab3").length();i++){
						JSONObject e = myjson.getJSONArray("tab3").getJSONObject(i);
						terra.add(e);
				}
				} catch (JSONException e) {
					e.printStackTrace();
				}		
             }
		});
	}
	
	 /**
	  * Stores the index passed to onPageSelected. getCurrentPage returns it, or 0 before any page
	  * has been selected.
	  */
	 public class DetailOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener  {

		   private int currentPage;

		   @Override
		   public void onPageSelected(int position) {
		      currentPage = position;			    
		     }
		   
		   public int getCurrentPage() {
			      return currentPage;
	      }		
     }

	 /**
	  * One page per image address. Each page is a freshly inflated item_pager_image layout whose
	  * ImageView Picasso fills.
	  */
	 private class ImagePagerAdapter extends PagerAdapter {
			    private String[] images;
			    private Context ctx;
		 		 private LayoutInflater inflater;
			    /**
			     * The inflater comes from the enclosing activity; context is kept only for
			     * Picasso.
			     */
			    ImagePagerAdapter(String[] images, Context context) {
			        this.images = images;
			        inflater = getLayoutInflater();
			        ctx= context;
			    }
			    
			    /**
			     * Removes the very view that instantiateItem returned, which works because that
			     * view is also the page key.
			     */
			    @Override
			    public void destroyItem(View container, int position, Object object) {
			        ((ViewPager) container).removeView((View) object);
			    }
			    
			    @Override
			    public void finishUpdate(View container) {}
							    
			    @Override
			    public int getCount() {
			        // The page count is the number of "#"-separated pieces left after split.
			        return images.length;
			    }
			    
			    @Override
			    public Object instantiateItem(View view, int position) {
			    	// Inflated without a parent, then added at index 0 of the ViewPager. The
			    	// layout itself is returned as the page key.
			    	View imageLayout = inflater.inflate(R.layout.item_pager_image, null);
			    	 ImageView imageView = (ImageView)imageLayout.findViewById(R.id.image);
					 ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
					 Picasso.with(ctx).load(images[position]).into(imageView); 
					 ((ViewPager) view).addView(imageLayout, 0);
			     	 return imageLayout;
			    
			    
			    }			  
			    @Override
			    public boolean isViewFromObject(View view, Object object) {
			        // Compares the page view with the key returned by instantiateItem, which is
			        // that same view.
			        return view.equals(object);
			    }
			    
			    @Override
			    public void restoreState(Parcelable state, ClassLoader loader) {}
			    
			    @Override
			    public Parcelable saveState() {
			        // Nothing is saved, so the pager rebuilds its pages from images rather than
			        // restoring state.
			        return null;
			    }
			    
			    @Override
			    public void startUpdate(View container) {}

				
	}


}

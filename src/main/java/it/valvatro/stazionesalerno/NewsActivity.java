/*
 * Lists news items, downloaded as a JSON array for the language in the "lingua" preference, and
 * opens Dettaglio_News_Activity with the fields of the tapped item. onCreate first sets up a
 * footer banner the same way the menu does, using the "news" section of AppManager's banner
 * configuration. It then builds a right-side drawer whose views start the app's other sections.
 * The HTTP request is sent last: onSuccess fills listaNews and onFinish attaches an AdapterNews
 * over it, so the list shows no rows until the response arrives.
 */
package it.valvatro.stazionesalerno;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.navdrawer.SimpleSideDrawer;
import com.squareup.picasso.Picasso;

import it.valvatro.adapter.AdapterNews;
import it.valvatro.model.News;
import it.valvatro.tool.AppManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsActivity extends FragmentActivity{

	/** Kept here: android-async-http 1.4.4 holds it only weakly until its callbacks have run. */
	private AsyncHttpResponseHandler risposta;
	/**
	 * Filled only by onSuccess and read by the adapter and by the item-click listener. The same
	 * list object goes to the adapter, so a row position is also an index into this list.
	 */
	private ArrayList<News>listaNews=new ArrayList<News>();
	/**
	 * Kept as a field because onFinish runs after onCreate has returned and still needs the list
	 * view to attach the adapter.
	 */
	ListView lista;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_activity);
		
		final View banner = findViewById(R.id.container_header_lyt);
		Button close = (Button)banner.findViewById(R.id.button1);
		ImageView imgBanner =(ImageView)banner.findViewById(R.id.imageView1);
		AppManager.getInstance();
		// Footer banner from the remote configuration; hidden when no image is set
		try {
			// A missing "news" or "footer" key ends up in the catch below and hides the banner,
			// just as an empty footer string does.
			if (AppManager.getBannerJson().getJSONObject("news").getString("footer").length() > 0){
				Picasso.with(NewsActivity.this).load(AppManager.getBannerJson().getJSONObject("news").getString("footer")).into(imgBanner);
				imgBanner.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The two extras are read separately, so one missing key does not drop the
						// other, and the banner screen starts in both cases.
						Intent myIntent = new Intent(NewsActivity.this, BannerActivity.class);
					try {
						myIntent.putExtra("big", AppManager.getBannerJson().getJSONObject("news").getString("big"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {
						myIntent.putExtra("url", AppManager.getBannerJson().getJSONObject("news").getString("url"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
						startActivity(myIntent);
					}
				});

				close.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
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
		lista = (ListView)findViewById(R.id.listView1);
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// position is the clicked row. It matches listaNews because the adapter shows
				// that list in order.
				News it=listaNews.get(position);
				Intent intent = new Intent(NewsActivity.this, Dettaglio_News_Activity.class);
				intent.putExtra("titolo", it.getTitolo());
				intent.putExtra("immagine", it.getImmagine());
				intent.putExtra("data", it.getData());
				intent.putExtra("descrizione", it.getDescrizione());
				startActivity(intent);
			}
		});
		SharedPreferences settings = getSharedPreferences("Pref", MODE_PRIVATE);
		final String lingua=settings.getString("lingua", null);
		// The drawer content is picked by language, like the menu layouts are, before any handler
		// is attached.
		final SimpleSideDrawer mSlidingMenu = new SimpleSideDrawer(this);
		if(lingua.equalsIgnoreCase("it"))
			mSlidingMenu.setRightBehindContentView(R.layout.behind_menu_left);
		else
			mSlidingMenu.setRightBehindContentView(R.layout.behind_menu_left_en);
		findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap flips the drawer between open and closed.
				mSlidingMenu.toggleRightDrawer();
			}
		});

		findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(NewsActivity.this, MainActivity.class);
				startActivity(intent);
			}
		});  
		 findViewById(R.id.imageView3).setOnClickListener(new View.OnClickListener() {
		     public void onClick(View arg0) {
		    	 Intent intent = new Intent(NewsActivity.this, ItinerariActivity.class);
				 startActivity(intent);
		     }
		 });  
		 findViewById(R.id.imageView4).setOnClickListener(new View.OnClickListener() {
		     public void onClick(View arg0) {
		    	 Intent intent = new Intent(NewsActivity.this, ServiziCollegamentiActivity.class);
				 startActivity(intent);
		     }
		 });
		 findViewById(R.id.imageView5).setOnClickListener(new View.OnClickListener() {
		     public void onClick(View arg0) {
		    	 Intent intent = new Intent(NewsActivity.this, ShoppingActivity.class);
				 startActivity(intent);
		     }
		 } );
		 findViewById(R.id.imageView6).setOnClickListener(new View.OnClickListener() {
		     public void onClick(View arg0) {
		    	 Intent intent = new Intent(NewsActivity.this, GastronomiaActivity.class);
				 startActivity(intent);
		     }
		 } );
		 // Choosing this section from its own drawer starts a new NewsActivity on top of this one,
		 // and that new instance sends the download again.
		 findViewById(R.id.imageView7).setOnClickListener(new View.OnClickListener() {
		     public void onClick(View arg0) {
		    	 Intent intent = new Intent(NewsActivity.this, NewsActivity.class);
				 startActivity(intent);
		     }
		 } );
		 
		AsyncHttpClient client = new AsyncHttpClient();
		
		 // The file name comes from lingua, so "it" asks for news_it.json. The handler is also
		 // stored in risposta, so this activity keeps a reference to it while the request is
		 // running.
		 client.get("https://www.station-app.example/sms/news_"+lingua+".json", risposta = new AsyncHttpResponseHandler() {

			    @Override
			    public void onStart() {
			        // called before request is started
			    }

			    @Override
			    public void onSuccess(String response) {
			    	try {
			    		JSONArray myjson= new JSONArray(response);
						// Every object needs the string keys "titolo", "immagine", "data" and
						// "descrizione". A JSONException on any item stops the loop. Items parsed
						// before that error stay in listaNews and are still shown by onFinish.
						for (int i = 0; i <myjson.length(); i++) {
							News it=new News();
							it.setTitolo(myjson.getJSONObject(i).getString("titolo"));
							it.setImmagine(myjson.getJSONObject(i).getString("immagine"));
							
							it.setData(myjson.getJSONObject(i).getString("data"));
							it.setDescrizione(myjson.getJSONObject(i).getString("descrizione"));
							 listaNews.add(it);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
			    }

			    // Nothing is added on failure, so onFinish attaches an adapter over an empty list.
			    public void onFailure(Throwable e, String response) {
			        // called when response HTTP status is "4XX" (eg. 401, 403, 404)
			    }

			    @Override
			    public void onFinish() {
			        // show whatever was loaded, also after a failed request
	            	AdapterNews adapter=new AdapterNews(NewsActivity.this, listaNews);
					// Attaching the adapter only here means the rows appear once, after the whole
					// response has been parsed.
					lista.setAdapter(adapter);
			    }
			});

 
	 }
}

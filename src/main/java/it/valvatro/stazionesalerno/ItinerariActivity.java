/*
 * Lists itineraries downloaded in the saved language and opens a detail screen for the one tapped,
 * with an optional banner at the top. The banner comes from JSON that MainActivity stored in
 * AppManager. The itinerary list comes from a JSON array that onSuccess parses into Itinerario
 * objects and onFinish shows. listaItinerari is shared between the download callback and the click
 * handler. The click handler indexes it by list position, which lines up because the adapter is
 * built from that same list.
 */
package it.valvatro.stazionesalerno;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.navdrawer.SimpleSideDrawer;
import com.squareup.picasso.Picasso;

import it.valvatro.adapter.AdapterItinerari;
import it.valvatro.model.Itinerario;
import it.valvatro.tool.AppManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ItinerariActivity extends FragmentActivity{

	/** Kept here: android-async-http 1.4.4 holds it only weakly until its callbacks have run. */
	private AsyncHttpResponseHandler risposta;

	private Button menu;

	private ArrayList<Itinerario> listaItinerari = new ArrayList<Itinerario>();

	ArrayList<String> items = new ArrayList<String>();

	ListView lista;

	private SimpleSideDrawer mSlidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.itinerari_activity);

		final View banner = findViewById(R.id.container_header_lyt);
		Button close = (Button) banner.findViewById(R.id.button1);
		ImageView imgBanner = (ImageView) banner.findViewById(R.id.imageView1);
		
		// The banner JSON is stored in a static field by MainActivity's download; if that download
		// has not finished or has failed, getBannerJson() returns the empty object that
		// getInstance() made.
		AppManager.getInstance();
		try {
			// An empty "footer" URL hides the banner; a missing "itinerari" or "footer" key lands
			// in the catch below, which hides it too.
			if(AppManager.getBannerJson().getJSONObject("itinerari").getString("footer").length()>0){
				String url = AppManager.getBannerJson().getJSONObject("itinerari").getString("footer");		
				Picasso.with(this).load(url).into(imgBanner);
				
				imgBanner.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent myIntent = new Intent(ItinerariActivity.this, BannerActivity.class);
						// Tapping the banner opens BannerActivity with the banner's "big" and
						// "url" values. Each is read in its own try, so a missing one stops
						// neither the other nor the screen from opening.
						try {
							myIntent.putExtra("big", AppManager.getBannerJson().getJSONObject("itinerari").getString("big"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						try {
							myIntent.putExtra("url", AppManager.getBannerJson().getJSONObject("itinerari").getString("url"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						startActivity(myIntent);
					}
				});
				
				// The close button only hides the banner view; nothing is stored, so the banner
				// shows again the next time this screen is created.
				close.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						banner.setVisibility(View.GONE);
					}
				});
			}else{
				banner.setVisibility(View.GONE);
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
			banner.setVisibility(View.GONE);
		}
		
		
		lista = (ListView) findViewById(R.id.listView1);

		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// position indexes listaItinerari directly, since the adapter set in onFinish was
				// built from this list in the same order.
				Itinerario it = listaItinerari.get(position);

				Intent intent = new Intent(ItinerariActivity.this, Dettaglio_Itinerio_Activity.class);

				intent.putExtra("descrizione", it.getDescrizione());

				intent.putExtra("nome_percorso", it.getNome_percorso());

				intent.putExtra("prima_riga", it.getPrima_riga());

				intent.putExtra("seconda_riga", it.getSeconda_riga());

				intent.putExtra("lunghezza", it.getLunghezza());

				intent.putExtra("difficolta", it.getDifficolta());

				intent.putExtra("tempo_visita", it.getTempo_visita());

				intent.putExtra("lat", it.getLat());

				intent.putExtra("lng", it.getLng());

				// The points of interest go out twice: as a JSON string extra here and, below, as
				// the array itself stored in AppManager before the next screen starts.
				intent.putExtra("jsonArray", it.getPunti_di_interesse().toString());

				try {
					// Only the first image is passed. If the array has no first element, this
					// extra is left out and the detail screen still opens.
					intent.putExtra("immagini", it.getImmagini().get(0).toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}

				AppManager.getInstance().setLista(it.getPunti_di_interesse());

				startActivity(intent);
			}
		});

		SharedPreferences settings = this.getSharedPreferences("Pref",
				Context.MODE_PRIVATE);
		String lingua = settings.getString("lingua", null);

		mSlidingMenu = new SimpleSideDrawer(this);
		// Any value other than "it", in any letter case, gets the English drawer menu.
		if(lingua.equalsIgnoreCase("it")){
			mSlidingMenu.setRightBehindContentView(R.layout.behind_menu_left);
		}else{
			mSlidingMenu.setRightBehindContentView(R.layout.behind_menu_left_en);
		}

		findViewById(R.id.button1).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mSlidingMenu.toggleRightDrawer();
			}
		});

		findViewById(R.id.imageView1).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ItinerariActivity.this, MainActivity.class);
				startActivity(intent);
			}
		});

		findViewById(R.id.imageView3).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ItinerariActivity.this, ItinerariActivity.class);
				startActivity(intent);
			}
		});

		findViewById(R.id.imageView4).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ItinerariActivity.this, ServiziCollegamentiActivity.class);
				startActivity(intent);
			}
		});

		findViewById(R.id.imageView5).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ItinerariActivity.this, ShoppingActivity.class);
				startActivity(intent);
			}
		});

		findViewById(R.id.imageView6).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ItinerariActivity.this, GastronomiaActivity.class);
				startActivity(intent);
			}
		});

		findViewById(R.id.imageView7).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ItinerariActivity.this, NewsActivity.class);
				startActivity(intent);
			}
		});

		AsyncHttpClient client = new AsyncHttpClient();
		// The file name depends on the language, so "en" fetches itinerari_en.json. The response
		// must be a JSON array of itinerary objects.
		client.get("http://content.example/sms/itinerari_"+lingua+".json", risposta = new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String response) {

				try {
					JSONArray myjson = new JSONArray(response);

					// Every key read below is required. A JSONException on element k ends the
					// loop: elements 0 to k-1 stay in the list, and k and the ones after it are
					// dropped.
					for(int i=0;i<myjson.length();i++){

						Itinerario it = new Itinerario();
						it.setDescrizione(myjson.getJSONObject(i).getString("descrizione"));
						it.setCategoria(myjson.getJSONObject(i).getString("categoria"));
						it.setNome_percorso(myjson.getJSONObject(i).getString("nome_percorso"));
						it.setPrima_riga(myjson.getJSONObject(i).getString("prima_riga"));
						it.setSeconda_riga(myjson.getJSONObject(i).getString("seconda_riga"));
						it.setLunghezza(myjson.getJSONObject(i).getString("lunghezza"));
						it.setDifficolta(myjson.getJSONObject(i).getString("difficolta"));
						it.setImmagini(myjson.getJSONObject(i).getJSONArray("immagini"));
						it.setLat(myjson.getJSONObject(i).getString("lat"));
						it.setLng(myjson.getJSONObject(i).getString("lng"));
						it.setLancio(myjson.getJSONObject(i).getString("lancio"));
						it.setTempo_visita(myjson.getJSONObject(i).getString("tempo_visita"));
						it.setPunti_di_interesse(myjson.getJSONObject(i).getJSONArray("punti_di_interesse"));

						listaItinerari.add(it);

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFinish() {

				// Runs after success or failure, so the list always gets an adapter, which is
				// empty when nothing was parsed.
				AdapterItinerari adapter = new AdapterItinerari(ItinerariActivity.this,listaItinerari);
				lista.setAdapter(adapter);

			}

			@Override
			public void onFailure(Throwable error, String content) {
			}
		});
	}
}

/*
 * Shows two lists of places to eat and drink, downloaded as one JSON file in the language saved
 * under "lingua", and lets the user switch between them with two buttons. onCreate wires up the
 * list, the tab buttons, the side drawer and the bottom navigation, then starts the download.
 * onSuccess stores each JSON array in its own list, and onFinish puts the first list on screen.
 * The shared flag field tells the item-click handler which list the visible adapter was built
 * from, so each tab button sets flag and the adapter together.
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
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.navdrawer.SimpleSideDrawer;

import it.valvatro.adapter.AdapterGastronomia;
import it.valvatro.model.Gastronomia;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GastronomiaActivity extends FragmentActivity{

	/** Kept here: android-async-http 1.4.4 holds it only weakly until its callbacks have run. */
	private AsyncHttpResponseHandler risposta;

	ListView lista;

	TextView testo1, testo2;

	/**
	 * Which tab is on screen: 0 for tab1 and 1 for tab2. It is set together with the adapter, so a
	 * clicked position is looked up in the same array its row came from.
	 */
	int flag;

	/**
	 * Each list gets one Gastronomia per successful download, made in onSuccess; the click handler
	 * reads only the first one, at index 0.
	 */
	private ArrayList<Gastronomia> tab1 = new ArrayList<Gastronomia>();
	private ArrayList<Gastronomia> tab2 = new ArrayList<Gastronomia>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gastronomia_activity);

		flag = 0;

		lista = (ListView) findViewById(R.id.listView1);

		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				Intent myIntent = new Intent(GastronomiaActivity.this, Dettaglio_Gastronomia_Activity.class);

				// Each detail field is read from the row at the clicked position, in the array
				// held by the first entry of the list that flag chooses. If a key is missing, the
				// extras set before it stay and the detail screen still starts.
				if(flag==0){

					try {
						myIntent.putExtra("descrizione", tab1.get(0).getTab1().getJSONObject(position).getString("descrizione"));
						myIntent.putExtra("titolo", tab1.get(0).getTab1().getJSONObject(position).getString("nome_punto"));
						myIntent.putExtra("foto", tab1.get(0).getTab1().getJSONObject(position).getString("immagine"));
						myIntent.putExtra("lat", tab1.get(0).getTab1().getJSONObject(position).getString("latitudine"));
						myIntent.putExtra("lng", tab1.get(0).getTab1().getJSONObject(position).getString("longitudine"));
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else{

					try {
						myIntent.putExtra("descrizione", tab2.get(0).getTab2().getJSONObject(position).getString("descrizione"));
						myIntent.putExtra("titolo", tab2.get(0).getTab2().getJSONObject(position).getString("nome_punto"));
						myIntent.putExtra("foto", tab2.get(0).getTab2().getJSONObject(position).getString("immagine"));
						myIntent.putExtra("lat", tab2.get(0).getTab2().getJSONObject(position).getString("latitudine"));
						myIntent.putExtra("lng", tab2.get(0).getTab2().getJSONObject(position).getString("longitudine"));
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				startActivity(myIntent);
			}
		});


		testo1 = (TextView) findViewById(R.id.textView2);
		testo2 = (TextView) findViewById(R.id.textView3);

		Button tab1_ = (Button) findViewById(R.id.button1);

		// Pressing a tab rebuilds the adapter from the list already held and does not download
		// again.
		tab1_.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				flag = 0;
				AdapterGastronomia adapter = new AdapterGastronomia(GastronomiaActivity.this,tab1,0);
				lista.setAdapter(adapter);
			}
		});

		Button tab2_ = (Button) findViewById(R.id.Button01);

		tab2_.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				flag = 1;
				AdapterGastronomia adapter = new AdapterGastronomia(GastronomiaActivity.this,tab2,1);
				lista.setAdapter(adapter);
			}
		});

		SharedPreferences settings = this.getSharedPreferences("Pref",
				Context.MODE_PRIVATE);
		String lingua = settings.getString("lingua", null);

		// equalsIgnoreCase makes both "IT" and "it" choose the Italian labels; every other value
		// gets the English ones.
		if(lingua.equalsIgnoreCase("it")){
			tab1_.setText("RISTORANTI");
			tab2_.setText("PUB E WINE BAR");
		}else{
			tab1_.setText("RESTAURANTS");
			tab2_.setText("PUB AND WINE BAR");
		}

		// The drawer's menu layout follows the same language choice as the tab labels.
		final SimpleSideDrawer mSlidingMenu = new SimpleSideDrawer(this);
		if(lingua.equalsIgnoreCase("it")){
			mSlidingMenu.setRightBehindContentView(R.layout.behind_menu_left);
		}else{
			mSlidingMenu.setRightBehindContentView(R.layout.behind_menu_left_en);
		}

		findViewById(R.id.button11).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mSlidingMenu.toggleRightDrawer();
			}
		});

		findViewById(R.id.imageView1).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GastronomiaActivity.this, MainActivity.class);
				startActivity(intent);	
			}
		});

		findViewById(R.id.imageView3).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GastronomiaActivity.this, ItinerariActivity.class);
				startActivity(intent);
			}
		});

		findViewById(R.id.imageView4).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GastronomiaActivity.this, ServiziCollegamentiActivity.class);
				startActivity(intent);
			}
		});

		findViewById(R.id.imageView5).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GastronomiaActivity.this, ShoppingActivity.class);
				startActivity(intent);
			}
		});

		findViewById(R.id.imageView6).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts a new instance of this same screen, which downloads the lists again.
				Intent intent = new Intent(GastronomiaActivity.this, GastronomiaActivity.class);
				startActivity(intent);
			}
		});

		findViewById(R.id.imageView7).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GastronomiaActivity.this, NewsActivity.class);
				startActivity(intent);
			}
		});

		AsyncHttpClient client = new AsyncHttpClient();
		// The file name is built from the language, so "it" fetches gastronomia_it.json; the
		// callbacks below handle the response.
		client.get("http://content.example/sms/gastronomia_"+lingua+".json", risposta = new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String response) {

				try {
					JSONObject myjson = new JSONObject(response);

					Gastronomia tab1_i = new Gastronomia();
					Gastronomia tab2_i = new Gastronomia();			

					// The response must be an object with arrays "tab1" and "tab2" and strings
					// "testo1" and "testo2". A missing key skips everything after it: if only
					// "testo2" is missing, both lists are filled and the first text is set, but
					// the second text stays unset.
					tab1_i.setTab1(myjson.getJSONArray("tab1"));
					tab2_i.setTab2(myjson.getJSONArray("tab2"));		


					tab1.add(tab1_i);
					tab2.add(tab2_i);

					testo1.setText(myjson.getString("testo1"));
					testo2.setText(myjson.getString("testo2"));

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFinish() {

				// This also runs after a failure, so the first list is always shown, empty if
				// nothing loaded, and flag is set back to match it.
				flag = 0;
				AdapterGastronomia adapter = new AdapterGastronomia(GastronomiaActivity.this,tab1,0);
				lista.setAdapter(adapter);

			}

			@Override
			public void onFailure(Throwable error, String content) {
			}
		});
	}

}

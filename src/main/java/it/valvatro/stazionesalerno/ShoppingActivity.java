/*
 * Shows two lists of entries, labelled in Italian or English, loaded from one JSON feed chosen by
 * the stored language. onSuccess wraps the feed's "tab1" and "tab2" arrays each in a Gastronomia
 * object, stored as the only element of the field with the same name, and onFinish then shows the
 * first list. The two buttons set flag and swap in an AdapterGastronomia. A row tap reads the
 * position-th object of the wrapped array and hands its fields to Dettaglio_Gastronomia_Activity,
 * while a side drawer and navigation icons link to the other sections.
 */
package it.valvatro.stazionesalerno;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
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

public class ShoppingActivity extends FragmentActivity {

	/** Kept here: android-async-http 1.4.4 holds it only weakly until its callbacks have run. */
	private AsyncHttpResponseHandler risposta;

	TextView testo1;
	TextView testo2;
	ListView lista;
	/**
	 * 0 selects tab1 with getTab1, and 1 selects tab2 with getTab2. It is set with each adapter
	 * swap and reset to 0 in onFinish.
	 */
	int flag;
	/**
	 * Holds at most one Gastronomia, whose setTab1 array backs the first list; tab2 holds the
	 * setTab2 one in the same way.
	 */
	private ArrayList<Gastronomia> tab1 = new ArrayList<Gastronomia>();
	private ArrayList<Gastronomia> tab2 = new ArrayList<Gastronomia>();
	
	@Override
	   protected void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      setContentView(R.layout.shop_activity);
	      
	      flag=0;
	      lista = (ListView)findViewById(R.id.listView1); 
	     
	      lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
			    public void onItemClick(AdapterView<?> parent, View view,
		            int position, long id) {
			        Intent myIntent = new Intent(ShoppingActivity.this, Dettaglio_Gastronomia_Activity.class);
			        // position indexes the wrapped JSON array, not tab1 itself. get(0) needs the feed
			        // to have loaded; rows only exist once it has, because the adapter is built
			        // from this same list.
			        if(flag==0){
			        // Five extras share one try, so the first missing key drops that extra and the
			        // rest, and the detail screen still opens. lat and lng use getString, so
			        // numeric coordinates arrive in their string form.
			        try {
						myIntent.putExtra("descrizione", tab1.get(0).getTab1().getJSONObject(position).getString("descrizione") );
						myIntent.putExtra("titolo", tab1.get(0).getTab1().getJSONObject(position).getString("nome_punto"));
						myIntent.putExtra("foto", tab1.get(0).getTab1().getJSONObject(position).getString("immagine"));
						myIntent.putExtra("lat", tab1.get(0).getTab1().getJSONObject(position).getString("latitudine"));
						myIntent.putExtra("lng", tab1.get(0).getTab1().getJSONObject(position).getString("longitudine"));

					} catch (JSONException e) {
						e.printStackTrace();
					}
			        }
			        else{
			        	 // Any flag other than 0 reads tab2.
			        	 try {
								myIntent.putExtra("descrizione", tab2.get(0).getTab2().getJSONObject(position).getString("descrizione") );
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
	      
	      testo1 = (TextView)findViewById(R.id.textView2);	
	      testo2 = (TextView)findViewById(R.id.textView3);	

	      Button tab1_ = (Button) findViewById(R.id.button1);
	   	  // Rebuilding the adapter on each tap keeps the list in step with flag. Before the feed
	   	  // has loaded, tab1 is still empty.
	   	  tab1_.setOnClickListener(new View.OnClickListener() {
			@Override
	        public void onClick(View arg0) {
			  flag=0;
			  AdapterGastronomia adapter =new  AdapterGastronomia(ShoppingActivity.this, tab1, 0);
			  lista.setAdapter(adapter);
	        }
	      });
	   	  
	  	 Button tab2_ = (Button) findViewById(R.id.Button01);
	   	 tab2_.setOnClickListener(new View.OnClickListener() {
			@Override
	        public void onClick(View arg0) {
			flag=1;
	        AdapterGastronomia adapter =new  AdapterGastronomia(ShoppingActivity.this, tab2, 1);
			lista.setAdapter(adapter);
	     	}
	      });
	  	 
	   	// The drawer is built before the language is read; only its menu layout depends on the
	   	// language.
	   	final SimpleSideDrawer mSlidingMenu = new SimpleSideDrawer(this);
	   	
	   	SharedPreferences prefs = getSharedPreferences("Pref", MODE_PRIVATE);
	   	String lingua =prefs.getString("lingua", null);
		 // Any stored value other than "it", in any letter case, gets the English labels and menu.
		 if (lingua.equalsIgnoreCase("it")){
		     mSlidingMenu.setRightBehindContentView(R.layout.behind_menu_left);
		     tab1_ .setText("ENOGASTRONOMIA");
		     tab2_ .setText("MODA");
		 }
		 else{
		     mSlidingMenu.setRightBehindContentView(R.layout.behind_menu_left_en);
		     tab1_ .setText("FOOD AND WINE");
		     tab2_ .setText("FASHION");
			}

	        findViewById(R.id.button11).setOnClickListener(new View.OnClickListener() {
	             @Override
	             public void onClick(View v) {
	             	   mSlidingMenu.toggleRightDrawer();
	             }
	         });
	            

				// Each icon starts one section screen. imageView5 starts this same activity class
				// again.
				findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
				   Intent intent = new Intent(ShoppingActivity.this, MainActivity.class);
				   startActivity(intent);  
				  }
				 });
				 findViewById(R.id.imageView3).setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
				   Intent intent = new Intent(ShoppingActivity.this, ItinerariActivity.class);
				   startActivity(intent);  
				  }
				 });
				 findViewById(R.id.imageView4).setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
				   Intent intent = new Intent(ShoppingActivity.this, ServiziCollegamentiActivity.class);
				   startActivity(intent);  
				  }
				 });
				 findViewById(R.id.imageView5).setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
				   Intent intent = new Intent(ShoppingActivity.this, ShoppingActivity.class);
				   startActivity(intent);  
				  }
				 });
				 findViewById(R.id.imageView6).setOnClickListener(new View.OnClickListener() {
					  @Override
					  public void onClick(View v) {
					   Intent intent = new Intent(ShoppingActivity.this, GastronomiaActivity.class);
					   startActivity(intent);  
					  }
					 });
				 findViewById(R.id.imageView7).setOnClickListener(new View.OnClickListener() {
					  @Override
					  public void onClick(View v) {
					   Intent intent = new Intent(ShoppingActivity.this, NewsActivity.class);
					   startActivity(intent);  
					  }
					 });
	                                            
	      AsyncHttpClient client = new AsyncHttpClient();
	      // The language code ends the file name, so "en" requests shopping_en.json. The handler
	      // is also kept in risposta, for the reason given on that field.
	      client.get("https://www.portal.example/sms/shopping_"+lingua+".json", risposta = new AsyncHttpResponseHandler() {
				@Override
			    public void onStart() {
			   }
				
				// Empty: on failure both lists stay empty and the texts keep their layout values,
				// and onFinish still shows an empty first tab.
				public void onFailure(Throwable ex, String cont) { 

					
				}
				
				@Override
			    public void onFinish() {
			        // This runs after success or failure, so the first tab is always shown. On
			        // failure tab1 is empty and the list is empty. flag is set back to 0, even if
			        // the second tab was tapped meanwhile, to match this adapter.
			        flag=0;
			        AdapterGastronomia adapter =new  AdapterGastronomia(ShoppingActivity.this, tab1, 0);
					lista.setAdapter(adapter);
			   }
				
				@Override
			    public void onSuccess(String response) {
						 JSONObject myjson;
						try {
							myjson = new JSONObject(response);
							Gastronomia t1 = new Gastronomia();
							Gastronomia t2 = new Gastronomia();
							// Both arrays are read before either add, so a missing "tab2" leaves
							// both lists empty. A missing "testo1" or "testo2" is only hit after
							// the adds and leaves the lists filled.
							t1.setTab1(myjson.getJSONArray("tab1"));
							t2.setTab2(myjson.getJSONArray("tab2"));
							tab1.add(t1);
							tab2.add(t2);
							testo1.setText(myjson.getString("testo1")); 
							testo2.setText(myjson.getString("testo2")); 
						} catch (JSONException e) {
							e.printStackTrace();
						}	
		     }
		   });
	}
}

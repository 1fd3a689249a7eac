/*
 * Fetches the current weather for a fixed coordinate pair from OpenWeatherMap when the screen is
 * created. It shows the temperature in a text view and a matching picture in an image view. All of
 * the work happens in onSuccess; on failure or on unparseable data, both views keep the state
 * their layout gives them.
 */
package it.valvatro.stazionesalerno;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoActivity extends FragmentActivity{

	/** Kept here: android-async-http 1.4.4 holds it only weakly until its callbacks have run. */
	private AsyncHttpResponseHandler risposta;
	
	TextView temperatura;
	ImageView meteo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_activity);
		
		meteo = (ImageView) findViewById(R.id.imageView3);
		temperatura = (TextView) findViewById(R.id.textView2);
		
		AsyncHttpClient client = new AsyncHttpClient();
		client.get("http://api.openweathermap.org/data/2.5/weather?lat=40.674405&lon=14.751914", risposta = new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String response) {

				try {
					JSONObject myjson = new JSONObject(response);

					// temperature is delivered in Kelvin
					double calcoloTemperatura = Double.parseDouble(myjson.getJSONObject("main").getString("temp"))-273;
					
					// Subtracting 273 turns Kelvin into Celsius: a temp of 293.5 gives 20.5, shown
					// as "20.5°". String.format uses the default locale, so the decimal mark may
					// be a comma.
					temperatura.setText(String.format("%.1f", calcoloTemperatura)+"\u00b0");
					
					// Only the description of the first weather entry decides which picture is
					// shown.
					String icona_meteo = myjson.getJSONArray("weather").getJSONObject(0).getString("description");
					
					// Fog, any kind of clouds and a clear sky get their own picture; any other
					// description shows the rain picture.
					if(icona_meteo.equalsIgnoreCase("fog"))
						meteo.setBackgroundResource(R.drawable.nebbia);
					
					else if(icona_meteo.toLowerCase().endsWith("clouds"))
						meteo.setBackgroundResource(R.drawable.nuvoloso);
					
					else if(icona_meteo.equalsIgnoreCase("clear sky"))
						meteo.setBackgroundResource(R.drawable.sereno);
					else
						meteo.setBackgroundResource(R.drawable.pioggia);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFinish() {

				

			}

			@Override
			public void onFailure(Throwable error, String content) {
			}
		});
		
	}
}

/*
 * Start screen that downloads the banner JSON other screens read from AppManager and offers two
 * buttons that save the chosen language and move on to Step1Activity. The download runs in the
 * background while the user chooses, so a quick tap can reach later screens before the banner data
 * is stored.
 */
package it.valvatro.stazionesalerno;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import it.valvatro.tool.AppManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

	/** Kept here: android-async-http 1.4.4 holds it only weakly until its callbacks have run. */
	private AsyncHttpResponseHandler risposta;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		AsyncHttpClient client = new AsyncHttpClient();
		client.get("http://content.example/sms/adv.json", risposta = new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String response) {

				try {
					JSONObject json = new JSONObject(response);
					
					AppManager.getInstance();
					// Replaces whatever banner JSON AppManager held; an unparseable response
					// leaves the previous value in place.
					AppManager.setBannerJson(json);
					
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
		
		Button ita = (Button) findViewById(R.id.button2);
		ita.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, Step1Activity.class);

				// The language is saved under "lingua" in the "Pref" file with commit, which
				// writes before returning. Screens such as ItinerariActivity that read it in
				// onCreate then find "it" or "en".
				SharedPreferences settings = getSharedPreferences("Pref", MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("lingua", "it");
				editor.commit();

				startActivity(intent);
			}
		});

		Button eng = (Button) findViewById(R.id.Button01);
		eng.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				Intent intent = new Intent(MainActivity.this, Step1Activity.class);

				SharedPreferences settings = getSharedPreferences("Pref", MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("lingua", "en");
				editor.commit();

				startActivity(intent);
			}
		});
	}
}

/*
 * Builds the start screen: a header banner whose image and click targets come from the shared
 * banner JSON held by AppManager, plus buttons that open the info and menu screens. The header
 * shows only if the "schermata_principale" entry has a non-empty "footer" image address. Tapping
 * the banner passes its "big" and "url" values to BannerActivity, and the close button hides the
 * header.
 */
package it.valvatro.stazionesalerno;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import it.valvatro.tool.AppManager;

import org.json.JSONException;

public class Step1Activity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_step1);
		
		final View header = findViewById(R.id.container_header_lyt);
		Button close = (Button)header.findViewById(R.id.button1);
		ImageView imgBanner = (ImageView) header.findViewById(R.id.imageView1);
		
		
		// Called first so that on first use the banner JSON is an empty object rather than null;
		// an empty object then fails the key lookup below, and the header is hidden.
		AppManager.getInstance();
		try {
			// An empty "footer" string hides the header; a missing "schermata_principale" or
			// "footer" key throws and skips the whole banner setup, and the header is hidden too.
			if(AppManager.getBannerJson().getJSONObject("schermata_principale").getString("footer").length()>0){
				// Picasso loads the footer address in the background and fills imgBanner when it
				// arrives.
				Picasso.with(this).load(AppManager.getBannerJson().getJSONObject("schermata_principale").getString("footer")).into(imgBanner);

				imgBanner.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						
						Intent myIntent = new Intent(Step1Activity.this, BannerActivity.class);
						try {
							// Read when tapped, so it reflects the banner JSON current at that
							// moment; each extra has its own try so a missing "big" still lets
							// "url" through.
							myIntent.putExtra("big", AppManager.getBannerJson().getJSONObject("schermata_principale").getString("big"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						try {
							myIntent.putExtra("url", AppManager.getBannerJson().getJSONObject("schermata_principale").getString("url"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						startActivity(myIntent);
						
					}
				});
				
				
				close.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Hides the whole header, image included, not just the button.
						header.setVisibility(View.GONE);
					}
				});
			
			}else{
				header.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			header.setVisibility(View.GONE);
		}

		
		Button info= (Button)findViewById(R.id.button1);
		info.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Step1Activity.this,InfoActivity.class);
				startActivity(intent);
			}
		});
		
		// ImageView01 opens MenuActivity.
		ImageView click= (ImageView)findViewById(R.id.ImageView01);
		click.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Step1Activity.this,MenuActivity.class);
				startActivity(intent);
			}
		});
	}

}

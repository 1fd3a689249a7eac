/*
 * Shows the HTML in the "descrizione" extra in a single WebView; both detail activities open it
 * from their zoom button.
 */
package it.valvatro.stazionesalerno;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

public class Dettaglio_Generale_Activity extends FragmentActivity{
	
	private WebView web;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dettaglio_generale_activity);

		web = (WebView) findViewById(R.id.web);
		String data = getIntent().getExtras().getString("descrizione");
		web.loadData(data, "text/html; charset=UTF-8", null);
		
		

	}

}

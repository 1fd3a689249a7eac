/*
 * Builds the ground link detail entirely from its intent extras in onCreate, with no feed or
 * shared state.
 */
package it.valvatro.stazionesalerno;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import it.valvatro.adapter.ImagePagerAdapter;

/**
 * Ground link detail: a gallery from the '#'-separated "immagini" extra and the HTML
 * "descrizione".
 */
public class DettaglioServiziTab3Activity extends FragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dettaglio_servizi_tab3);

		ViewPager pager=(ViewPager)findViewById(R.id.pager);
		// Split on '#': "a#b" gives two pages, and a value with no '#' gives one page.
		pager.setAdapter(new ImagePagerAdapter(getIntent().getExtras().getString("immagini").split("#"), this));

		WebView web=(WebView)findViewById(R.id.web);
		// The null base URL gives the HTML no base for relative links.
		web.loadDataWithBaseURL(null, getIntent().getExtras().getString("descrizione"), "text/html", "utf-8", null);
	}

}

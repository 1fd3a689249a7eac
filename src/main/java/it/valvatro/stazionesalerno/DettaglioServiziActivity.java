package it.valvatro.stazionesalerno;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import it.valvatro.adapter.AdapterDettaglioItinerario;
import it.valvatro.adapter.ImagePagerAdapter;
import it.valvatro.tool.AppManager;

/**
 * Sea link detail: a gallery from the '#'-separated "immagini" extra, the pier and its two links,
 * and the entries of the "lista" that ServiziCollegamentiActivity left in AppManager.
 */
public class DettaglioServiziActivity extends FragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dettaglio_servizi);

		ViewPager pager=(ViewPager)findViewById(R.id.pager);
		// split("#") gives one page per URL: "a#b" gives two pages and a single URL gives one. The
		// extra must be present, since split is called on it.
		pager.setAdapter(new ImagePagerAdapter(getIntent().getExtras().getString("immagini").split("#"), this));

		((TextView)findViewById(R.id.textView1)).setText(getIntent().getExtras().getString("nome_punto"));
		((TextView)findViewById(R.id.textView2)).setText(getIntent().getExtras().getString("nome_collegamento1"));
		((TextView)findViewById(R.id.textView3)).setText(getIntent().getExtras().getString("nome_collegamento2"));

		ListView lista=(ListView)findViewById(R.id.lista);
		// The runs list is read from AppManager, not from the intent, so it must be set before
		// this screen starts. It is read only once, here.
		lista.setAdapter(new AdapterDettaglioItinerario(this, AppManager.getInstance().getLista()));
	}

}

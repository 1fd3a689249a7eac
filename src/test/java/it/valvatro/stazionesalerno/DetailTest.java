/*
 * Tests the detail screens by starting them from hand-built intents instead of a list tap, so each
 * test sets exactly the extras a list screen would pass and checks what the screen shows from
 * them. The sea link test also fills AppManager's lista before starting, because that screen takes
 * its runs from there rather than from the intent.
 */
package it.valvatro.stazionesalerno;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import it.valvatro.tool.AppManager;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DetailTest extends AppTest {

	/**
	 * Extras for one point; lat and lng go in as strings, and the map checks expect them read back
	 * as the same doubles within 1e-5.
	 */
	private static Intent point() {
		return new Intent(RuntimeEnvironment.getApplication(), Dettaglio_Gastronomia_Activity.class)
				.putExtra("titolo", "Duomo di San Matteo").putExtra("foto", "http://content.example/img/duomo.png")
				.putExtra("descrizione", "<p>Cattedrale romanica</p>").putExtra("lat", "40.6806").putExtra("lng", "14.7594");
	}

	@Test
	public void pointDetailShowsItsPointOnTheMapAndSwitchesTabs() {
		lingua("it");
		Dettaglio_Gastronomia_Activity detail = start(Dettaglio_Gastronomia_Activity.class, point());
		assertEquals("Duomo di San Matteo", text(detail, R.id.textView1));
		assertEquals("<p>Cattedrale romanica</p>", shadowOf((WebView) detail.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data);

		GoogleMap map = ((MapFragment) detail.getFragmentManager().findFragmentById(R.id.mapview)).getMap();
		assertEquals(1, map.getMarkers().size());
		assertEquals("Duomo di San Matteo", map.getMarkers().get(0).getTitle());
		assertEquals(40.6806, map.getMarkers().get(0).getPosition().latitude, 1e-5);
		assertEquals(14.7594, map.getMarkers().get(0).getPosition().longitude, 1e-5);
		// The camera target and zoom are checked apart from the marker, so a marker in place with
		// the camera elsewhere still fails.
		assertEquals(40.6806, map.getTarget().latitude, 1e-5);
		assertEquals(14.7594, map.getTarget().longitude, 1e-5);
		assertEquals(15, map.getZoom(), 0);

		View web = detail.findViewById(R.id.webView1);
		View mapArea = detail.findViewById(R.id.view);
		// The map area starts hidden; Button01 shows it and hides the description, button1 does
		// the reverse, and the hidden view is INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, mapArea.getVisibility());
		detail.findViewById(R.id.Button01).performClick();
		assertEquals(View.VISIBLE, mapArea.getVisibility());
		assertEquals(View.INVISIBLE, web.getVisibility());
		detail.findViewById(R.id.button1).performClick();
		assertEquals(View.INVISIBLE, mapArea.getVisibility());
		assertEquals(View.VISIBLE, web.getVisibility());
	}

	@Test
	public void zoomShowsTheWholeDescription() {
		lingua("en");
		Dettaglio_Gastronomia_Activity detail = start(Dettaglio_Gastronomia_Activity.class, point());
		// The zoom button only starts Dettaglio_Generale_Activity; building that screen from the
		// captured intent shows the description went along as an extra, and that screen loads it
		// with loadData rather than loadDataWithBaseURL.
		Intent zoom = tap(detail, detail.findViewById(R.id.button2), Dettaglio_Generale_Activity.class);
		Dettaglio_Generale_Activity whole = start(Dettaglio_Generale_Activity.class, zoom);
		assertEquals("<p>Cattedrale romanica</p>", shadowOf((WebView) whole.findViewById(R.id.web)).getLastLoadData().data);
	}

	@Test
	public void groundLinkDetailShowsItsGalleryAndDescription() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DettaglioServiziTab3Activity.class)
				.putExtra("immagini", "http://content.example/img/treno.png#http://content.example/img/porto.png")
				.putExtra("descrizione", "<p>Treni per Napoli</p>");
		DettaglioServiziTab3Activity detail = start(DettaglioServiziTab3Activity.class, intent);
		// Two URLs joined by '#' give two pages.
		assertEquals(2, ((ViewPager) detail.findViewById(R.id.pager)).getAdapter().getCount());
		assertEquals("<p>Treni per Napoli</p>", shadowOf((WebView) detail.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void seaLinkDetailShowsItsGalleryLinksAndRuns() throws Exception {
		// Set before start, because onCreate reads AppManager's list once to fill the runs list.
		AppManager.getInstance().setLista(new JSONArray("[{\"nome_punto\": \"Amalfi 09:10\"}, {\"nome_punto\": \"Positano 10:40\"}]"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DettaglioServiziActivity.class)
				.putExtra("immagini", "http://content.example/img/nave.png").putExtra("nome_punto", "Molo Manfredi")
				.putExtra("nome_collegamento1", "Amalfi").putExtra("nome_collegamento2", "Positano");
		DettaglioServiziActivity detail = start(DettaglioServiziActivity.class, intent);

		// One URL with no '#' gives a single page.
		assertEquals(1, ((ViewPager) detail.findViewById(R.id.pager)).getAdapter().getCount());
		assertEquals("Molo Manfredi", text(detail, R.id.textView1));
		assertEquals("Amalfi", text(detail, R.id.textView2));
		assertEquals("Positano", text(detail, R.id.textView3));
		ListView runs = (ListView) detail.findViewById(R.id.lista);
		assertEquals(2, runs.getAdapter().getCount());
		// row builds each row fresh through the adapter, so these checks do not wait for the
		// ListView to lay its rows out.
		assertEquals("Amalfi 09:10", row(runs, 0, R.id.textView1));
		assertEquals("Positano 10:40", row(runs, 1, R.id.textView1));
	}
}

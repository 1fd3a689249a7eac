/*
 * Tests the feed screens against the sample files served at the same paths, so most expected
 * values come from those files rather than from text written here. A typical test stores a
 * language, reads the matching _it or _en sample, starts the screen, runs the main looper until
 * the feed's callback has set an adapter, then checks rows through the adapter and the extras of
 * the screen a tap starts. The weather test instead rewrites its served file for each case.
 */
package it.valvatro.stazionesalerno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import it.valvatro.tool.AppManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Screens that load a feed from the stand-in servers, with the sample data they serve. */
public class FeedTest extends AppTest {

	@Test
	public void weatherShowsCelsiusAndThePictureOfItsDescription() throws Exception {
		// The sample is read first so the finally block restores it byte for byte whatever fails,
		// leaving the file as other tests expect it.
		Path weather = served("data/2.5/weather");
		byte[] sample = Files.readAllBytes(weather);
		String[] descriptions = {"fog", "broken clouds", "clear sky", "light rain"};
		int[] pictures = {R.drawable.nebbia, R.drawable.nuvoloso, R.drawable.sereno, R.drawable.pioggia};
		try {
			for (int i = 0; i < descriptions.length; i++) {
				// Each case adds 1 to the temperature and picks description i; the shown value
				// rises by 1 too, from 18.4° at i = 0 to 21.4° at i = 3, and pictures[i] is the
				// drawable expected for descriptions[i].
				String answer = "{\"main\": {\"temp\": " + (291.45 + i) + "}, \"weather\": [{\"description\": \"" + descriptions[i] + "\"}]}";
				Files.write(weather, answer.getBytes(StandardCharsets.UTF_8));
				// A fresh screen per case fetches the file as just rewritten; a non-empty
				// temperature text marks its callback as done.
				InfoActivity info = start(InfoActivity.class);
				final TextView temperature = (TextView) info.findViewById(R.id.textView2);
				waitFor(() -> temperature.length() > 0);
				assertEquals((18 + i) + ".4\u00b0", temperature.getText().toString());
				// getCreatedFromResId names the resource the background was made from, so the
				// picture is compared by id, not pixels.
				assertEquals(pictures[i], shadowOf(((ImageView) info.findViewById(R.id.imageView3)).getBackground()).getCreatedFromResId());
			}
		} finally {
			Files.write(weather, sample);
		}
	}

	@Test
	public void routesListEveryRouteAndPassOnTheTappedOne() throws Exception {
		lingua("it");
		// Row 1 of the sample is the route tapped below, and the list must show exactly the
		// sample's two routes.
		JSONObject route = new JSONArray(sample("sms/itinerari_it.json")).getJSONObject(1);
		ItinerariActivity screen = start(ItinerariActivity.class);
		ListView list = loaded(screen, R.id.listView1);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(route.getString("nome_percorso"), row(list, 1, R.id.textView1));

		list.performItemClick(null, 1, 1);
		Intent detail = started(screen, Dettaglio_Itinerio_Activity.class);
		// Each of these keys must travel as a string extra of the same name and value.
		for (String key : new String[] {"descrizione", "nome_percorso", "prima_riga", "seconda_riga", "lunghezza", "difficolta", "tempo_visita", "lat", "lng"}) {
			assertEquals(route.getString(key), detail.getStringExtra(key));
		}
		assertEquals(route.getJSONArray("immagini").getString(0), detail.getStringExtra("immagini"));
		// The points travel twice, as JSON text in the jsonArray extra and as the array left in
		// AppManager; both must serialise as the feed's.
		assertEquals(route.getJSONArray("punti_di_interesse").toString(), detail.getStringExtra("jsonArray"));
		assertEquals(route.getJSONArray("punti_di_interesse").toString(), AppManager.getInstance().getLista().toString());
	}

	@Test
	public void routeDetailShowsTextsPicturesMarkersAndItsPoints() throws Exception {
		lingua("en");
		JSONObject route = new JSONArray(sample("sms/itinerari_en.json")).getJSONObject(1);
		JSONArray points = route.getJSONArray("punti_di_interesse");
		ItinerariActivity routes = start(ItinerariActivity.class);
		loaded(routes, R.id.listView1).performItemClick(null, 1, 1);
		// The detail is built from the intent that the list tap started, so it gets just the
		// extras checked in the previous test.
		Dettaglio_Itinerio_Activity detail = start(Dettaglio_Itinerio_Activity.class, started(routes, Dettaglio_Itinerio_Activity.class));

		assertEquals(route.getString("nome_percorso"), text(detail, R.id.textView1));
		assertEquals(route.getString("prima_riga"), text(detail, R.id.textView3));
		assertEquals(route.getString("seconda_riga"), text(detail, R.id.textView4));
		assertEquals(route.getString("tempo_visita"), text(detail, R.id.tempo_medio));
		assertEquals(2, ((ViewPager) detail.findViewById(R.id.pager)).getAdapter().getCount());
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.web)).getLastLoadData().data.contains(route.getString("descrizione")));

		GoogleMap map = ((MapFragment) detail.getFragmentManager().findFragmentById(R.id.map)).getMap();
		// One marker per point, three in this sample, titled in feed order; the camera goes to the
		// last point's latitude at zoom 14.
		assertEquals(3, map.getMarkers().size());
		for (int i = 0; i < points.length(); i++) {
			assertEquals(points.getJSONObject(i).getString("nome_punto"), map.getMarkers().get(i).getTitle());
		}
		assertEquals(points.getJSONObject(2).getDouble("latitudine"), map.getTarget().latitude, 1e-5);
		assertEquals(14, map.getZoom(), 0);

		ListView list = (ListView) detail.findViewById(R.id.lista);
		assertEquals(View.INVISIBLE, list.getVisibility());
		detail.findViewById(R.id.Button02).performClick();
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(points.getJSONObject(2).getString("nome_punto"), row(list, 2, R.id.textView1));
		// Tapping point 2 opens the point detail with nome_punto as titolo and the longitudine
		// string as lng, the same extras DetailTest builds by hand.
		list.performItemClick(null, 2, 2);
		Intent point = started(detail, Dettaglio_Gastronomia_Activity.class);
		assertEquals(points.getJSONObject(2).getString("nome_punto"), point.getStringExtra("titolo"));
		assertEquals(points.getJSONObject(2).getString("longitudine"), point.getStringExtra("lng"));
	}

	@Test
	public void foodAndShoppingListEveryEntryOfBothTabs() throws Exception {
		// Counts are per tab: the gastronomia_it sample must give 3 rows on the first tab and 2 on
		// the second, shopping_en 2 and 2; the labels are the expected button texts in the same
		// order.
		listsBothTabs(GastronomiaActivity.class, "it", "sms/gastronomia_it.json", new int[] {3, 2}, "RISTORANTI", "PUB E WINE BAR");
		listsBothTabs(ShoppingActivity.class, "en", "sms/shopping_en.json", new int[] {2, 2}, "FOOD AND WINE", "FASHION");
	}

	private void listsBothTabs(Class<? extends Activity> type, String lingua, String feedPath, int[] rows, String... labels) throws Exception {
		lingua(lingua);
		JSONObject feed = new JSONObject(sample(feedPath));
		Activity screen = start(type);
		ListView list = loaded(screen, R.id.listView1);
		assertEquals(feed.getString("testo1"), text(screen, R.id.textView2));
		assertEquals(feed.getString("testo2"), text(screen, R.id.textView3));

		// Index t pairs a button with feed array "tab" + (t + 1): button1 with tab1, Button01 with
		// tab2.
		int[] tabs = {R.id.button1, R.id.Button01};
		for (int t = 0; t < tabs.length; t++) {
			assertEquals(labels[t], text(screen, tabs[t]));
			screen.findViewById(tabs[t]).performClick();
			JSONArray entries = feed.getJSONArray("tab" + (t + 1));
			assertEquals(rows[t], list.getAdapter().getCount());
			for (int i = 0; i < rows[t]; i++) {
				// The number column is 1-based, so row 0 shows "1", and the name column shows the
				// entry's nome_punto.
				assertEquals("" + (i + 1), row(list, i, R.id.textView2));
				assertEquals(entries.getJSONObject(i).getString("nome_punto"), row(list, i, R.id.textView1));
			}
			int last = rows[t] - 1;
			// The last row is tapped, e.g. row 2 of the three restaurants, and must open that
			// entry's name, photo and latitude.
			list.performItemClick(null, last, last);
			Intent detail = started(screen, Dettaglio_Gastronomia_Activity.class);
			assertEquals(entries.getJSONObject(last).getString("nome_punto"), detail.getStringExtra("titolo"));
			assertEquals(entries.getJSONObject(last).getString("immagine"), detail.getStringExtra("foto"));
			assertEquals(entries.getJSONObject(last).getString("latitudine"), detail.getStringExtra("lat"));
		}
	}

	@Test
	public void firstListRowsOpenTheirOwnEntryAfterAnEarlySecondTabTap() throws Exception {
		opensShownFirstList(GastronomiaActivity.class, "en", "sms/gastronomia_en.json");
		opensShownFirstList(ShoppingActivity.class, "it", "sms/shopping_it.json");
	}

	private void opensShownFirstList(Class<? extends Activity> type, String lingua, String feedPath) throws Exception {
		lingua(lingua);
		JSONArray first = new JSONObject(sample(feedPath)).getJSONArray("tab1");
		// Up to resume the main looper does not run, so no feed callback can have come yet.
		Activity screen = Robolectric.buildActivity(type).create().start().postCreate(null).resume().get();
		final ListView list = (ListView) screen.findViewById(R.id.listView1);
		// Button01 is tapped before the feed has come; waiting for a different adapter rather than
		// a non-null one still works if that early tap already set one.
		screen.findViewById(R.id.Button01).performClick();
		final Adapter early = list.getAdapter();
		waitFor(() -> list.getAdapter() != early);

		// Once the feed is in, the list must show tab1 despite the earlier tap, so its last row
		// opens the last tab1 entry.
		int last = first.length() - 1;
		list.performItemClick(null, last, last);
		assertEquals(first.getJSONObject(last).getString("nome_punto"), started(screen, Dettaglio_Gastronomia_Activity.class).getStringExtra("titolo"));
	}

	@Test
	public void newsListsEveryItemAndOpensItsDetail() throws Exception {
		lingua("en");
		JSONArray news = new JSONArray(sample("sms/news_en.json"));
		NewsActivity screen = start(NewsActivity.class);
		ListView list = loaded(screen, R.id.listView1);
		// AdapterNews puts the date in textView2, where other lists show the number, and the title
		// in textView1.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(news.getJSONObject(2).getString("titolo"), row(list, 2, R.id.textView1));
		assertEquals(news.getJSONObject(2).getString("data"), row(list, 2, R.id.textView2));

		list.performItemClick(null, 2, 2);
		Dettaglio_News_Activity detail = start(Dettaglio_News_Activity.class, started(screen, Dettaglio_News_Activity.class));
		assertEquals(news.getJSONObject(2).getString("titolo"), text(detail, R.id.textView2));
		assertEquals(news.getJSONObject(2).getString("data"), text(detail, R.id.textView3));
		// This screen loads its description with loadData, so the check reads getLastLoadData
		// rather than getLastLoadDataWithBaseURL.
		assertEquals(news.getJSONObject(2).getString("descrizione"), shadowOf((WebView) detail.findViewById(R.id.webView1)).getLastLoadData().data);
	}

	@Test
	public void aFeedThatIsNotThereLeavesAnEmptyList() throws Exception {
		lingua("xx");
		// With no sample for "xx" the screen must still set an adapter with no rows; otherwise
		// loaded waits out its 10 s and getAdapter gives null.
		assertEquals(0, loaded(start(NewsActivity.class), R.id.listView1).getAdapter().getCount());
	}

	@Test
	public void servicesShowThePiersTheirTextsAndBothKindsOfLinks() throws Exception {
		lingua("it");
		JSONObject feed = new JSONObject(sample("sms/servizi_e_collegamenti_it.json"));
		ServiziCollegamentiActivity screen = start(ServiziCollegamentiActivity.class);
		final ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
		// This screen counts as loaded once its pager has an adapter.
		waitFor(() -> pager.getAdapter() != null);
		assertEquals(feed.getString("testo1") + "\n" + feed.getString("testo2"), text(screen, R.id.textView2));
		assertEquals(2, pager.getAdapter().getCount());
		GoogleMap map = ((MapFragment) screen.getFragmentManager().findFragmentById(R.id.mapview)).getMap();
		assertEquals("Molo Crociere", map.getMarkers().get(0).getTitle());
		assertEquals("Molo Manfredi", map.getMarkers().get(1).getTitle());
		assertEquals("Molo Masuccio", map.getMarkers().get(2).getTitle());

		ListView list = (ListView) screen.findViewById(R.id.lista);
		// Button02 fills the list from tab3, the ground links; row 1 opens
		// DettaglioServiziTab3Activity with the entry's gallery string as immagini, which that
		// screen splits on '#'.
		screen.findViewById(R.id.Button02).performClick();
		JSONObject ground = feed.getJSONArray("tab3").getJSONObject(1);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(ground.getString("nome_punto"), row(list, 1, R.id.textView1));
		list.performItemClick(null, 1, 1);
		Intent groundDetail = started(screen, DettaglioServiziTab3Activity.class);
		assertEquals(ground.getString("gallery"), groundDetail.getStringExtra("immagini"));
		assertEquals(ground.getString("descrizione"), groundDetail.getStringExtra("descrizione"));

		// Button01 refills the same list from tab2, the sea links; a tap also leaves the entry's
		// lista in AppManager, where DettaglioServiziActivity reads its runs.
		screen.findViewById(R.id.Button01).performClick();
		JSONObject sea = feed.getJSONArray("tab2").getJSONObject(1);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(sea.getString("nome_punto"), row(list, 1, R.id.textView1));
		list.performItemClick(null, 1, 1);
		Intent seaDetail = started(screen, DettaglioServiziActivity.class);
		assertEquals(sea.getString("gallery"), seaDetail.getStringExtra("immagini"));
		assertEquals(sea.getString("nome_collegamento2"), seaDetail.getStringExtra("nome_collegamento2"));
		assertEquals(sea.getJSONArray("lista").toString(), AppManager.getInstance().getLista().toString());

		screen.findViewById(R.id.button1).performClick();
		assertEquals(View.INVISIBLE, list.getVisibility());
	}
}

/*
 * Drives the app's screens under Robolectric by starting activities, clicking their views and
 * checking which activity each click opens, which language lands in the "Pref" preferences and
 * what banner data AppManager holds. The banner data is static state in AppManager, so each banner
 * test sets it before starting a screen. Most navigation checks go through the inherited tap,
 * which is given the activity class each click should lead to.
 */
package it.valvatro.stazionesalerno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import it.valvatro.tool.AppManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NavigationTest extends AppTest {

	/**
	 * BANNER_SCREENS and BANNER_KEYS are paired by index: the screen at position i shows the
	 * banner stored under key i, so both need the same order and length.
	 */
	private static final List<Class<? extends Activity>> BANNER_SCREENS = Arrays.asList(Step1Activity.class,
			MenuActivity.class, ItinerariActivity.class, NewsActivity.class, ServiziCollegamentiActivity.class);
	private static final String[] BANNER_KEYS = {"schermata_principale", "menu", "itinerari", "news", "servizi_e_collegamenti"};

	@Test
	public void choosingALanguageStoresItOpensTheWelcomeAndFetchesTheBanners() throws Exception {
		AppManager.getInstance();
		// An empty object gives length 0, so the wait below only ends once MainActivity has stored
		// fetched banners.
		AppManager.setBannerJson(new JSONObject());
		MainActivity main = start(MainActivity.class);
		waitFor(() -> AppManager.getBannerJson().length() > 0);
		// Both sides go through toString, so the file's whitespace does not affect the comparison.
		assertEquals(new JSONObject(sample("sms/adv.json")).toString(), AppManager.getBannerJson().toString());

		// button2 stores "it" and Button01 stores "en", and both lead to Step1Activity.
		tap(main, main.findViewById(R.id.button2), Step1Activity.class);
		assertEquals("it", main.getSharedPreferences("Pref", Context.MODE_PRIVATE).getString("lingua", null));
		tap(main, main.findViewById(R.id.Button01), Step1Activity.class);
		assertEquals("en", main.getSharedPreferences("Pref", Context.MODE_PRIVATE).getString("lingua", null));
	}

	@Test
	public void welcomeOpensInfoAndMenuAndItsBannerCloses() throws Exception {
		AppManager.getInstance();
		AppManager.setBannerJson(new JSONObject(sample("sms/adv.json")));
		Step1Activity welcome = start(Step1Activity.class);
		View header = welcome.findViewById(R.id.container_header_lyt);

		tap(welcome, welcome.findViewById(R.id.button1), InfoActivity.class);
		tap(welcome, welcome.findViewById(R.id.ImageView01), MenuActivity.class);
		// The preset banners give the welcome screen a footer, so its header starts visible.
		assertEquals(View.VISIBLE, header.getVisibility());
		// button1 is looked up inside the header because the welcome screen's own button1 opens
		// InfoActivity instead.
		header.findViewById(R.id.button1).performClick();
		assertEquals(View.GONE, header.getVisibility());
	}

	@Test
	public void eachFooterBannerOpensItsOwnBigImageOrHidesWhenEmpty() throws Exception {
		lingua("it");
		JSONObject banners = new JSONObject(sample("sms/adv.json"));
		AppManager.getInstance();
		AppManager.setBannerJson(banners);
		for (int i = 0; i < BANNER_KEYS.length; i++) {
			Activity screen = start(BANNER_SCREENS.get(i));
			// The intent returned for the banner screen carries the key's "big" and "url" strings,
			// which the two checks below compare.
			Intent big = tap(screen, screen.findViewById(R.id.container_header_lyt).findViewById(R.id.imageView1), BannerActivity.class);
			assertEquals(banners.getJSONObject(BANNER_KEYS[i]).getString("big"), big.getStringExtra("big"));
			assertEquals(banners.getJSONObject(BANNER_KEYS[i]).getString("url"), big.getStringExtra("url"));
		}

		// With every footer emptied, each banner screen is expected to start with its header GONE.
		for (String key : BANNER_KEYS) {
			banners.getJSONObject(key).put("footer", "");
		}
		for (Class<? extends Activity> type : BANNER_SCREENS) {
			assertEquals(View.GONE, start(type).findViewById(R.id.container_header_lyt).getVisibility());
		}
	}

	@Test
	public void bannerScreenOpensItsLinkAndCloses() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerActivity.class)
				.putExtra("big", "http://content.example/img/big.png").putExtra("url", "https://www.portal.example/menu");
		BannerActivity banner = start(BannerActivity.class, intent);

		banner.findViewById(R.id.imageView1).performClick();
		Intent link = shadowOf(banner).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(Uri.parse("https://www.portal.example/menu"), link.getData());
		banner.findViewById(R.id.button1).performClick();
		assertTrue(banner.isFinishing());
	}

	@Test
	public void menuInEitherLanguageOpensTheFiveSections() {
		// buttons and sections are paired by index, so Button04 must lead to NewsActivity and
		// Button02 to ShoppingActivity.
		int[] buttons = {R.id.button1, R.id.Button04, R.id.Button01, R.id.Button03, R.id.Button02};
		List<Class<?>> sections = Arrays.<Class<?>>asList(ItinerariActivity.class, NewsActivity.class,
				ServiziCollegamentiActivity.class, GastronomiaActivity.class, ShoppingActivity.class);
		for (String lingua : new String[] {"it", "en"}) {
			lingua(lingua);
			MenuActivity menu = start(MenuActivity.class);
			// The label shows which language the menu loaded: ITINERARI for "it", ROUTES for "en".
			assertEquals(lingua.equals("it") ? "ITINERARI" : "ROUTES", text(menu, R.id.button1));
			for (int i = 0; i < buttons.length; i++) {
				tap(menu, menu.findViewById(buttons[i]), sections.get(i));
			}
		}
	}

	@Test
	public void sideMenuOpensClosesAndLeadsToEverySection() {
		List<Class<? extends Activity>> screens = Arrays.asList(GastronomiaActivity.class, ItinerariActivity.class,
				NewsActivity.class, ServiziCollegamentiActivity.class, ShoppingActivity.class);
		// Itinerari and News toggle their side menu with button1; the other three screens use
		// button11.
		int[] toggles = {R.id.button11, R.id.button1, R.id.button1, R.id.button11, R.id.button11};
		// entries and sections are paired by index: imageView1 goes home to MainActivity, and
		// imageView7 to NewsActivity.
		int[] entries = {R.id.imageView1, R.id.imageView3, R.id.imageView4, R.id.imageView5, R.id.imageView6, R.id.imageView7};
		List<Class<?>> sections = Arrays.<Class<?>>asList(MainActivity.class, ItinerariActivity.class,
				ServiziCollegamentiActivity.class, ShoppingActivity.class, GastronomiaActivity.class, NewsActivity.class);
		for (int s = 0; s < screens.size(); s++) {
			// Even positions run in English, so s = 0 opens Gastronomia with HOME and s = 1 opens
			// Itinerari with INIZIO.
			lingua(s % 2 == 0 ? "en" : "it");
			Activity screen = start(screens.get(s));
			// SimpleSideDrawer puts its panel first in the window, so imageView1 here is the side
			// menu's entry and its parent is the panel.
			View panel = (View) screen.findViewById(R.id.imageView1).getParent();
			assertEquals(s % 2 == 0 ? "HOME" : "INIZIO", text(screen, R.id.imageView1));

			// The panel starts hidden, and each click on the toggle flips it.
			assertFalse(panel.isShown());
			screen.findViewById(toggles[s]).performClick();
			assertTrue(panel.isShown());
			screen.findViewById(toggles[s]).performClick();
			assertFalse(panel.isShown());
			for (int i = 0; i < entries.length; i++) {
				tap(screen, screen.findViewById(entries[i]), sections.get(i));
			}
		}
	}
}

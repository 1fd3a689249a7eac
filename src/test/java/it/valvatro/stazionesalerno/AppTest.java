package it.valvatro.stazionesalerno;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: the stored language, starting a screen as the app starts it, waiting for
 * the stand-in servers' answers, and reading the sample feeds that those servers serve.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * commit writes synchronously, so a screen started right after sees the new language.
	 */
	static void lingua(String lingua) {
		RuntimeEnvironment.getApplication().getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().putString("lingua", lingua).commit();
	}

	/**
	 * setup takes the screen from create to visible, the way a launch does.
	 */
	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** Taps the view and returns the intent of the screen that the tap opened. */
	static Intent tap(Activity screen, View view, Class<?> opened) {
		// Fails when the tap starts no screen, because started reads the component of the next
		// intent.
		view.performClick();
		return started(screen, opened);
	}

	static Intent started(Activity screen, Class<?> opened) {
		// getNextStartedActivity takes the intent off the queue, so each started screen is checked
		// only once.
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(opened.getName(), next.getComponent().getClassName());
		return next;
	}

	/**
	 * Runs the main looper, where the feeds' callbacks come, until done holds or 10 s pass. A
	 * collection before each turn drops any feed handler that its screen does not hold.
	 */
	static void waitFor(Callable<Boolean> done) throws Exception {
		// 200 turns of at least 50 ms give the 10 s bound. done is checked before each turn, so if
		// it already holds, only the final idle runs.
		for (int i = 0; i < 200 && !done.call(); i++) {
			System.gc();
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// One last idle runs anything posted during the turn that made done hold.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ListView loaded(Activity screen, int id) throws Exception {
		// Waits only for the first adapter, so a list given an adapter at creation passes at once.
		final ListView list = (ListView) screen.findViewById(id);
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The text of a row's view, as the list's adapter makes it. */
	static String row(ListView list, int position, int text) {
		// No recycled view is passed, so the row shows only what getView sets for this position.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(text)).getText().toString();
	}

	/** The file that the stand-in servers answer for path, under target/stub-data. */
	static Path served(String path) {
		// stub.data must be set as a system property, because Paths.get does not take a null first
		// part.
		return Paths.get(System.getProperty("stub.data"), path);
	}

	static String sample(String path) throws Exception {
		// Read as UTF-8, the same bytes that are served.
		return new String(Files.readAllBytes(served(path)), StandardCharsets.UTF_8);
	}
}

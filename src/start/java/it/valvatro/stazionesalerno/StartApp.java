package it.valvatro.stazionesalerno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

/**
 * The app's start here: MainActivity under Robolectric, the app's host. Each screen is shown by
 * printing its visible texts and writing a PNG of it under target/screens. The user's taps come
 * from -Dtaps, view id names apart by spaces (id:N taps row N of a list): each is tapped on the
 * current screen in turn, and the screen that the tap starts is shown once its data has come.
 * The README's start command runs it; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	private int shown;

	@Test
	public void start() throws Exception {
		// Old pictures are removed first so that one run's numbered files never mix with an
		// earlier run's.
		File[] old = new File("target/screens").listFiles();
		for (int i = 0; old != null && i < old.length; i++) {
			old[i].delete();
		}
		// setup takes the screen from create through to visible, so the window has a size to draw.
		Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
		show(screen);
		// With no taps only the first screen is shown; an empty property splits to one empty
		// piece, which is skipped.
		for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
			if (tap.isEmpty()) {
				continue;
			}
			String[] name = tap.split(":");
			// Id names are looked up in the screen's own package; a name with no view on this
			// screen stops the run.
			View view = screen.findViewById(screen.getResources().getIdentifier(name[0], "id", screen.getPackageName()));
			if (view == null) {
				throw new IllegalArgumentException("no view " + name[0] + " on " + screen.getClass().getSimpleName());
			}
			System.out.println("> tap " + tap);
			if (name.length > 1) {
				// id:N is an item click with both position and id set to N, which matches
				// AdapterElenco's position ids.
				int row = Integer.parseInt(name[1]);
				((AdapterView<?>) view).performItemClick(null, row, row);
			} else {
				view.performClick();
			}
			// A tap that starts nothing leaves the current screen in place and shows it again.
			Intent next = shadowOf(screen).getNextStartedActivity();
			// An intent without a component leaves the app, so it is only printed and the screen
			// stays.
			if (next != null && next.getComponent() != null) {
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				screen = Robolectric.buildActivity(type, next).setup().get();
			} else if (next != null) {
				System.out.println("> opens " + next.getAction() + " " + next.getData());
			}
			show(screen);
		}
	}

	private void show(Activity screen) throws Exception {
		// The feeds' callbacks come on the main looper; once they are in, the clock moves on for
		// Picasso's batched images and their fade.
		for (int i = 0; i < 30; i++) {
			if (i < 20) {
				shadowOf(Looper.getMainLooper()).idle();
			} else {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			}
			Thread.sleep(100);
		}
		View window = screen.getWindow().getDecorView();
		System.out.println("== " + screen.getClass().getSimpleName());
		print(window);
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// Files are numbered in the order shown, for example 00-MainActivity.png and then 01-…;
		// shown grows on every call.
		File file = new File("target/screens", String.format("%02d-%s.png", shown++, screen.getClass().getSimpleName()));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   (picture: " + file + ")");
	}

	private void print(View view) {
		// A hidden view and all of its children are skipped, so only what is on screen is printed.
		if (!view.isShown()) {
			return;
		}
		String text = null;
		if (view instanceof TextView) {
			text = ((TextView) view).getText().toString().trim();
		} else if (view instanceof WebView) {
			ShadowWebView web = shadowOf((WebView) view);
			// A WebView prints its last loaded HTML with tags turned into spaces, so "<p>Hi</p>"
			// prints "Hi".
			text = web.getLastLoadData() != null ? web.getLastLoadData().data
					: web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data : "";
			text = text.replaceAll("<[^>]*>", " ").trim();
		}
		if (text != null && !text.isEmpty()) {
			String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
			// Buttons are printed in brackets, later lines are indented to match, and the id name
			// follows when the view has one.
			System.out.println("   " + (view instanceof Button ? "[" + text + "]" : text).replace("\n", "\n   ") + (id.isEmpty() ? "" : "  #" + id));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

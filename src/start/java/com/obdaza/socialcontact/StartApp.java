/*
 * Runs the app headless under Robolectric with native graphics. It starts the local server, routes
 * HTTP to it through the proxy properties and launches the start screen. It then follows each
 * screen that is started, and finally prints the visible texts of the last screen and saves a PNG
 * of it.
 */
package com.obdaza.socialcontact;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdaza.server.BackendServer;
import com.obdaza.socialcontact.activity.StartUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would: the backend stand-in comes up, StartUpActivity is launched through the
 * manifest's Application, every screen it opens is followed, and the last one is printed and saved as
 * target/start.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		BackendServer server = BackendServer.start();
		// These proxy properties send the app's plain HTTP connections to the local server,
		// whatever host they name. They must be set before the first request.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		Activity activity = Robolectric.buildActivity(StartUpActivity.class).setup().get();
		// At most ten hops. Each one idles the main looper for three seconds of virtual time, so
		// delayed and posted work runs. The loop ends when no new screen was started.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			// getNextStartedActivity removes the intent it returns, so each started screen is seen
			// once.
			Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
			if (next == null) {
				break;
			}
			// The next screen is built from the captured intent, so its extras reach it. The
			// unchecked cast assumes the component is an Activity.
			activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
		}
		View root = activity.getWindow().getDecorView();
		System.out.println("Screen: " + activity.getClass().getName());
		printTexts(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so a target directory must exist there.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/start.png");
		server.stop();
	}

	private static void printTexts(View view) {
		// Hidden and gone views are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty field prints its hint instead; a missing hint prints "null".
			String shown = text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint());
			System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

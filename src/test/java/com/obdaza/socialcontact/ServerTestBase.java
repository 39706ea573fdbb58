/*
 * Base for tests that need the server. Each test gets its own server and proxy setting. The
 * helpers log in, launch screens, read started intents, drive lists and reach into the lists the
 * server stores.
 */
package com.obdaza.socialcontact;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obdaza.server.BackendServer;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.JsonUtils;
import com.obdaza.utils.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh backend stand-in, reached through the proxy setting as the app's hosts are. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
	/**
	 * Replaced before every test and stopped after it, so state changed by one test does not carry
	 * into the next.
	 */
	protected BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = BackendServer.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Idles the main looper while the server answers, until the condition holds (at most 10 s). */
	protected void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds of 20 ms make the ten seconds. The condition is checked before each round, so
		// a condition that already holds returns without idling.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// One more idle after the loop runs work posted during the last sleep before the final
		// check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** Logs the user in on the server and stores it as the login screen does, so screens behind the login can start. */
	protected User signIn(String mobile, String password) throws Exception {
		// The password is sent as the string MD5 makes of it, and that same hash is what gets
		// stored on the user.
		String md5 = new MD5().getMD5ofStr(password);
		// The request goes through the proxy properties set in startServer, so it reaches this
		// test's server.
		URL url = new URL("http://www.app-server.example/api.php?ac=user_login&mobile=" + mobile + "&password=" + md5);
		String body;
		try (InputStream in = url.openStream()) {
			body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		User user = JsonUtils.parseJsonData2Obj(body, User.class);
		user.setPassword(md5);
		// Saved where the app reads the logged-in user, so a screen launched afterwards finds it.
		PreferencesUtils.saveUser(RuntimeEnvironment.getApplication(), user);
		return user;
	}

	protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
		// setup() runs create, start, resume and makes the screen visible, so it is ready to be
		// clicked.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected Intent nextStarted() {
		// Removes and returns the oldest started intent not yet taken, or null when there is none.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Scrolls a list to its top and drags it down, so that its header is pulled out, and lets go. */
	protected static void pull(ListView list) {
		// Starting from position 0 lets the drag pull past the top instead of scrolling the list.
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 100 }, { MotionEvent.ACTION_MOVE, 400 },
				{ MotionEvent.ACTION_UP, 400 } })
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
	}

	/** Clicks the list's footer, 查看更多. */
	protected static void loadMore(ListView list) {
		// The last adapter position is the footer. The view clicked is the one getView returns, so
		// the click handling must be attached inside getView.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
	}

	/** A list the server keeps its state in, by its field name in the store ("items", "enterprises", ...). */
	@SuppressWarnings("unchecked")
	protected List<JsonObject> serverList(String name) throws Exception {
		// Reads the server's private st field, then the named field of st's type, by reflection. A
		// wrong name throws NoSuchFieldException.
		Field st = BackendServer.class.getDeclaredField("st"), list = st.getType().getDeclaredField(name);
		st.setAccessible(true);
		list.setAccessible(true);
		// The live list is returned, so changing it changes what the server answers.
		return (List<JsonObject>) list.get(st.get(server));
	}

	/** Adds older copies of the server's feed item at the index (ids from 110 on), as if more had been published. */
	protected void copyFeedItem(int index, int copies) throws Exception {
		List<JsonObject> l = serverList("items");
		for (int i = 0; i < copies; i++) {
			// deepCopy keeps edits to the copy off the original. Copies get ids 110, 111 and so
			// on, and day numbers from 01 upward.
			JsonObject copy = l.get(index).deepCopy();
			copy.addProperty("id", 110 + i);
			copy.addProperty("date", String.format("2014-01-%02d", i + 1));
			// Copies are appended after all existing items.
			l.add(copy);
		}
	}
}

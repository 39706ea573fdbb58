package com.obdaza.socialcontact;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh backend stand-in, reached through the proxy setting as the app's hosts are. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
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
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** Logs the user in on the server and stores it as the login screen does, so screens behind the login can start. */
	protected User signIn(String mobile, String password) throws Exception {
		String md5 = new MD5().getMD5ofStr(password);
		URL url = new URL("http://www.app-server.example/api.php?ac=user_login&mobile=" + mobile + "&password=" + md5);
		String body;
		try (InputStream in = url.openStream()) {
			body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		User user = (User) JsonUtils.parseJsonData2Obj(body, User.class);
		user.setPassword(md5);
		PreferencesUtils.saveUser(RuntimeEnvironment.getApplication(), user);
		return user;
	}

	protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}

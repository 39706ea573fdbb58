/*
 * Tests the splash screen and the back-button exit. startUp runs the splash, idles three seconds
 * of main-looper time for its fade, and returns the intent it started: the login screen with no
 * stored user, or home after signIn. The last test shows that one back press on home only warns,
 * and a second press finishes every open screen and asks to exit the process.
 */
package com.obdaza.socialcontact.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartUpActivityTest extends ServerTestBase {

	private Intent startUp() {
		StartUpActivity start = Robolectric.buildActivity(StartUpActivity.class).setup().get();
		// Three seconds covers the splash delay; if less time passes, the splash has not finished
		// and the assert below fails.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(start.isFinishing());
		return nextStarted();
	}

	@Test
	public void withoutStoredUserTheFadeEndsOnTheLoginScreen() {
		Intent next = startUp();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		LoginActivity login = launch(LoginActivity.class, next);
		assertNotNull(login.findViewById(R.id.et_phone));
		assertNotNull(login.findViewById(R.id.btn_login));
	}

	@Test
	public void withStoredAccountAndPasswordTheFadeEndsOnTheHomeScreen() throws Exception {
		// signIn leaves a stored account and password, which steers the splash to home instead of
		// login.
		signIn("13800000001", "123456");
		Intent next = startUp();
		assertEquals(HomePageMsgActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(launch(HomePageMsgActivity.class, next).isFinishing());
	}

	private static void pressBack(HomePageMsgActivity home) {
		// A full key press needs both the down and the up event dispatched.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void twoBackPressesWithinTwoSecondsOnTheHomeScreenFinishEveryScreen() throws Exception {
		signIn("13800000001", "123456");
		// Opening login first puts a second screen in the stack, so the test can check that the
		// exit finishes it too.
		LoginActivity login = launch(LoginActivity.class, new Intent());
		HomePageMsgActivity home = launch(HomePageMsgActivity.class, new Intent());
		pressBack(home);
		assertEquals(home.getString(R.string.exit_to_login_tips), ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		// AppExit ends with System.exit: refuse it here so the test run lives on.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// Throwing here means System.exit returns from this check and never ends the JVM.
				throw new SecurityException("exit");
			}
		});
		try {
			pressBack(home);
		} finally {
			// finally removes the manager even if the press throws, so later tests run without it.
			System.setSecurityManager(null);
		}
		assertTrue(home.isFinishing());
		assertTrue(login.isFinishing());
	}
}

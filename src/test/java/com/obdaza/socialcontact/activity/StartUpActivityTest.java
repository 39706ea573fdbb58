package com.obdaza.socialcontact.activity;

import android.content.Intent;
import android.os.Looper;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartUpActivityTest extends ServerTestBase {

	@Test
	public void withoutStoredUserTheFadeEndsOnTheLoginScreen() {
		StartUpActivity start = Robolectric.buildActivity(StartUpActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = nextStarted();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(start.isFinishing());
		LoginActivity login = launch(LoginActivity.class, next);
		assertNotNull(login.findViewById(R.id.et_phone));
		assertNotNull(login.findViewById(R.id.btn_login));
	}
}

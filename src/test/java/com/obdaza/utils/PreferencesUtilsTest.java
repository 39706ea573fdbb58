/*
 * Checks that the HTTP and chat keep-alive values live under separate preferences. Saving 30 and
 * then 5 leaves each getter returning its own value, so neither write overwrites the other.
 */
package com.obdaza.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PreferencesUtilsTest {

	@Test
	public void theChatKeepAliveIsKeptApartFromTheHttpOne() {
		Context context = RuntimeEnvironment.getApplication();
		PreferencesUtils.saveHttpKeepAlive(context, 30);
		PreferencesUtils.saveHttpChatKeepAlive(context, 5);
		assertEquals(30, (int) PreferencesUtils.getHttpKeepAlive(context));
		assertEquals(5, (int) PreferencesUtils.getHttpChatKeepAlive(context));
	}
}

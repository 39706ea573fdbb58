/*
 * Round-trips values through PreferencesUtils on the Robolectric application. A token is read back
 * under its key. The two keep-alive intervals must not overwrite each other. A saved list of bound
 * enterprises must read back.
 */
package com.obdaza.socialcontact.utils;

import android.content.Context;

import com.obdaza.socialcontact.model.EnterpriseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PreferencesUtilsTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void eachSavedValueReadsBackUnderItsOwnKey() {
		PreferencesUtils.addConfigInfo(app, "USER_TOKEN", "abc");
		assertEquals("abc", PreferencesUtils.getValueByKey(app, "USER_TOKEN", String.class));
		PreferencesUtils.saveHttpKeepAlive(app, 30);
		PreferencesUtils.saveHttpChatKeepAlive(app, 5);
		// 30 and 5 are saved one after the other and both read back, so the two intervals live
		// under separate keys.
		assertEquals(Integer.valueOf(30), PreferencesUtils.getHttpKeepAlive(app));
		assertEquals(Integer.valueOf(5), PreferencesUtils.getHttpChatKeepAlive(app));
	}

	@Test
	public void aBindingWithoutAnIdentifyReadsBack() {
		// Only id and name are set, with no identify value, and the saved list must still read
		// back.
		EnterpriseInfo bound = new EnterpriseInfo();
		bound.setId(3);
		bound.setName("星辰科技");
		PreferencesUtils.saveUserBindeds(app, Arrays.asList(bound));
		assertEquals("星辰科技", PreferencesUtils.getUserBindeds(app).get(0).getName());
	}
}

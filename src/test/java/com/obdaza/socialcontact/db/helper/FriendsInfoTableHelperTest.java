/*
 * Inserts three friends by uid and checks that queryPage takes a zero-based page index and a page
 * size.
 */
package com.obdaza.socialcontact.db.helper;

import android.content.Context;

import com.obdaza.socialcontact.model.table.FriendsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FriendsInfoTableHelperTest {

	@Test
	public void savedFriendsComeBackAPageAtATime() {
		Context app = RuntimeEnvironment.getApplication();
		for (int uid = 1; uid <= 3; uid++) {
			FriendsInfo friend = new FriendsInfo();
			friend.setUid(uid);
			FriendsInfoTableHelper.insert(app, friend);
		}
		// With 3 rows and a size of 2, page 0 holds 2 rows and page 1 holds the remaining 1.
		assertEquals(2, FriendsInfoTableHelper.queryPage(app, 0, 2).size());
		assertEquals(1, FriendsInfoTableHelper.queryPage(app, 1, 2).size());
	}
}

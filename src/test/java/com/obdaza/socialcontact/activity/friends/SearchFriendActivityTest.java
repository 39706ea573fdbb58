/*
 * Tests the friend search. search signs in, launches SearchFriendActivity, waits for the dialog
 * shown at launch to close, then types a name and clicks search. One name matches a single friend
 * whose row opens the profile; the other name matches no one.
 */
package com.obdaza.socialcontact.activity.friends;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class SearchFriendActivityTest extends ServerTestBase {

	/** Opens the search as 李娜, waits for her friends and searches the name. */
	private ListView search(String name) throws Exception {
		signIn("13800000002", "123456");
		SearchFriendActivity screen = launch(SearchFriendActivity.class, new Intent());
		// The search must not run before the friend list has loaded, so the test waits for the
		// launch dialog to close. If no dialog was ever shown, getLatestDialog is null and this
		// throws.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		((EditText) screen.findViewById(R.id.ed_search)).setText(name);
		screen.findViewById(R.id.btn_search).performClick();
		return (ListView) screen.findViewById(R.id.listview);
	}

	@Test
	public void aNameFindsTheFriendAndOpensTheProfile() throws Exception {
		ListView list = search("王");
		assertEquals(1, list.getCount());
		// The list items are the friend names themselves, so the item is compared as a string.
		assertEquals("王芳", list.getItemAtPosition(0));
		list.performItemClick(null, 0, 0);
		Intent profile = nextStarted();
		assertEquals(FriendDetailActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(3, ((User) profile.getSerializableExtra("user")).getUid());
	}

	@Test
	public void aNameNoFriendHasFindsNothing() throws Exception {
		assertEquals(0, search("赵").getCount());
		assertEquals("没有找到该好友!", ShadowToast.getTextOfLatestToast());
	}
}

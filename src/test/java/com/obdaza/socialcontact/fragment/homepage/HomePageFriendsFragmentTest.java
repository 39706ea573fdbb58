/*
 * Opens HomePageMsgActivity on its second page, through the position extra 1, and checks the
 * friends list. Group headers show an enterprise with a role, or the starred-friends label. A
 * child click starts FriendDetailActivity with the friend as a Serializable User. Both the search
 * row and the add button start SearchFriendActivity.
 */
package com.obdaza.socialcontact.fragment.homepage;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.activity.HomePageMsgActivity;
import com.obdaza.socialcontact.activity.friends.FriendDetailActivity;
import com.obdaza.socialcontact.activity.friends.SearchFriendActivity;
import com.obdaza.socialcontact.model.User;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HomePageFriendsFragmentTest extends ServerTestBase {

	@Test
	public void friendsAreGroupedByEnterpriseAndOpenTheirProfile() throws Exception {
		signIn("13800000002", "123456");
		HomePageMsgActivity host = launch(HomePageMsgActivity.class, new Intent().putExtra("position", 1));
		// The list and then its adapter are awaited separately, since neither is there right after
		// launch.
		waitFor(() -> host.findViewById(R.id.elist) != null);
		ExpandableListView list = (ExpandableListView) host.findViewById(R.id.elist);
		waitFor(() -> list.getExpandableListAdapter() != null);
		list.expandGroup(0);
		list.expandGroup(1);
		// getChildCount counts only laid-out rows; four means two headers and one friend under
		// each.
		waitFor(() -> list.getChildCount() >= 4);
		assertEquals("星海科技有限公司-会员", ((TextView) list.getChildAt(0).findViewById(R.id.tv_group)).getText().toString());
		assertEquals("王芳", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
		assertEquals("星标好友", ((TextView) list.getChildAt(2).findViewById(R.id.tv_group)).getText().toString());
		assertEquals("张伟", ((TextView) list.getChildAt(3).findViewById(R.id.tv_name)).getText().toString());

		// Flat position 3 is the first child of the second group; its intent must carry uid 1.
		list.performItemClick(list.getChildAt(3), 3, 0);
		Intent profile = nextStarted();
		assertEquals(FriendDetailActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(1, ((User) profile.getSerializableExtra("user")).getUid());

		host.findViewById(R.id.ll_search).performClick();
		assertEquals(SearchFriendActivity.class.getName(), nextStarted().getComponent().getClassName());
		host.findViewById(R.id.iv_add_friend).performClick();
		assertEquals(SearchFriendActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}

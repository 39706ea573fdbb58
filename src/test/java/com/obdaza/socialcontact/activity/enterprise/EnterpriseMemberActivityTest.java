/*
 * Tests the enterprise member list, grouped by initial with an A..Z# side index, and the refusal
 * shown to a non-member. The test waits for four rows, checks the first group's letter, and jumps
 * to a letter by touching the index. It then opens a member's profile from the list.
 */
package com.obdaza.socialcontact.activity.enterprise;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.friends.FriendDetailActivity;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.view.AssortView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class EnterpriseMemberActivityTest extends EnterpriseTestBase {

	@Test
	public void membersAreGroupedByInitialTheIndexJumpsAndAMemberOpensTheProfile() throws Exception {
		EnterpriseIndexActivity home = open("13800000002", 1);
		home.findViewById(R.id.ll_member).performClick();
		EnterpriseMemberActivity members = launch(EnterpriseMemberActivity.class, nextStarted());
		ExpandableListView list = members.findViewById(R.id.elist);
		// Waiting on the row count lets the member list arrive from the server before anything is
		// read.
		waitFor(() -> list.getCount() == 4);
		assertEquals("L", ((TextView) list.getExpandableListAdapter().getGroupView(0, true, null, list).findViewById(R.id.tv_group)).getText());
		AssortView assort = members.findViewById(R.id.assort);
		// A..Z and # make 27 equal bands, and W is the 23rd (index 22), so 22.5 bands down is the
		// middle of its band.
		float y = assort.getHeight() * 22.5f / 27; // "W" of A..Z#
		assort.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
		assort.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
		// The touch selects the group for that letter, here the second group, whose first child is
		// checked next.
		assertEquals(1, ExpandableListView.getPackedPositionGroup(list.getSelectedPosition()));
		assertEquals("王芳", ((User) list.getExpandableListAdapter().getChild(1, 0)).getTrueName());
		list.performItemClick(null, 3, 0);
		Intent profile = nextStarted();
		assertEquals(FriendDetailActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(3, ((User) profile.getSerializableExtra("user")).getUid());
		// The profile intent carries the member's uid 3 and type 1.
		assertEquals(1, profile.getIntExtra("type", 0));
	}

	@Test
	public void aNonMemberIsRefusedTheList() throws Exception {
		// This account is not a member of the enterprise, so the list request is refused with a
		// toast.
		signIn("13800000004", "123456");
		launch(EnterpriseMemberActivity.class, new Intent(RuntimeEnvironment.getApplication(), EnterpriseMemberActivity.class).putExtra("id", 1));
		waitFor(() -> "无查看企业会员权限".equals(ShadowToast.getTextOfLatestToast()));
	}
}

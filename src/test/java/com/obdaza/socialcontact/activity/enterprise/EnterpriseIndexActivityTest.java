/*
 * Tests the enterprise home screen: its header fields, its feed, and the follow and membership
 * toggles. open, text, copyFeedItem, loadMore and clickAndConfirm come from EnterpriseTestBase.
 * Feed rows open the party or news detail screen according to the item. A result that comes back
 * after a load-more reloads the feed from page one.
 */
package com.obdaza.socialcontact.activity.enterprise;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.model.ActivityInfo;
import com.obdaza.socialcontact.view.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class EnterpriseIndexActivityTest extends EnterpriseTestBase {

	@Test
	public void theHomePageShowsTheHeaderAndTheFeedWhoseRowsOpenTheirDetails() throws Exception {
		EnterpriseIndexActivity home = open("13800000002", 1);
		assertEquals("星海科技有限公司", text(home, R.id.tv_title_center));
		assertEquals("创新、务实、共赢", text(home, R.id.tv_introduce));
		assertEquals("2", text(home, R.id.tv_member));
		assertEquals("2", text(home, R.id.tv_attention_count));
		assertEquals("0755-88880001", text(home, R.id.tv_tel));
		assertEquals("13800000001", text(home, R.id.tv_phone));
		assertEquals("取消会员", text(home, R.id.tv_apply_member));
		XListView list = home.findViewById(R.id.listview);
		// The counts in these tests run three above the items shown: 4 items give 7 here, page
		// one's 10 give 13, and loading the last 3 gives 16.
		assertEquals(7, list.getCount());
		// Position 2 holds a party and position 3 a news item, and each opens its own detail
		// screen carrying the item.
		list.performItemClick(null, 2, 0);
		Intent party = nextStarted();
		assertEquals(PartyDetailActivity.class.getName(), party.getComponent().getClassName());
		assertEquals(201, ((ActivityInfo) party.getSerializableExtra("activityInfo")).getId());
		list.performItemClick(null, 3, 0);
		Intent news = nextStarted();
		assertEquals(BusinessDetailActivity.class.getName(), news.getComponent().getClassName());
		assertEquals(101, ((ActivityInfo) news.getSerializableExtra("activityInfo")).getId());
	}

	@Test
	public void aReturnAfterLoadMoreReloadsTheFeedFromPageOne() throws Exception {
		// nine older copies of a news item of this enterprise: 13 items, 10 on page 1
		copyFeedItem(0, 9);
		// With four items already there, the nine copies make 13 items, so page one shows 10 and a
		// count of 13.
		EnterpriseIndexActivity home = open("13800000002", 1);
		XListView list = home.findViewById(R.id.listview);
		waitFor(() -> list.getCount() == 13);
		loadMore(list);
		waitFor(() -> list.getCount() == 16);
		// The search row starts another screen, and the result it returns triggers the reload.
		home.findViewById(R.id.ll_search).performClick();
		shadowOf(home).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent());
		// A count back at 13 means the feed was reloaded from page one instead of staying at 16.
		waitFor(() -> list.getCount() == 13);
	}

	private void confirm(EnterpriseIndexActivity home, String expected) throws Exception {
		clickAndConfirm(home, R.id.ll_apply_member);
		waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void followingAndMembershipUpdateTheCountsAndLabels() throws Exception {
		EnterpriseIndexActivity home = open("13800000002", 1);
		View follow = home.findViewById(R.id.ll_attention);
		follow.performClick();
		waitFor(() -> "3".equals(text(home, R.id.tv_attention_count)));
		follow.performClick();
		waitFor(() -> "2".equals(text(home, R.id.tv_attention_count)));
		// Cancelling membership drops the member count to 1 and switches the label to apply;
		// applying again restores both.
		confirm(home, "取消会员成功!");
		assertEquals("1", text(home, R.id.tv_member));
		assertEquals("申请会员", text(home, R.id.tv_apply_member));
		confirm(home, "申请会员成功!");
		assertEquals("2", text(home, R.id.tv_member));
		assertEquals("取消会员", text(home, R.id.tv_apply_member));
		EnterpriseIndexActivity club = open("13800000004", 2);
		// In the second enterprise an application waits for review, so the label stays at apply.
		confirm(club, "正在审核...");
		assertEquals("申请会员", text(club, R.id.tv_apply_member));
	}
}

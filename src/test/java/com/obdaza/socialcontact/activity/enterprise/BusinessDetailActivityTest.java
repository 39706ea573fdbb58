/*
 * Tests the news detail screen: its content, tags and counters, toggling praise and collect, and
 * the counts handed back on leaving. open signs in, launches the screen as the feed does, and
 * waits until the view count and the leave-message link show. click taps a control and waits until
 * its counter reads the expected text. Views and praises persist on the test server between opens,
 * so each test reads them against the values left by earlier steps.
 */
package com.obdaza.socialcontact.activity.enterprise;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.activity.leavemsg.LeaveMsgActivity;
import com.obdaza.socialcontact.model.ActivityInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BusinessDetailActivityTest extends ServerTestBase {

	/** Opens the news item as the feed does and waits until its page view is counted. */
	private BusinessDetailActivity open(String mobile, int id, String scan) throws Exception {
		signIn(mobile, "123456");
		ActivityInfo info = new ActivityInfo();
		info.setId(id);
		info.setType(1);
		BusinessDetailActivity a = launch(BusinessDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				BusinessDetailActivity.class).putExtra("activityInfo", info).putExtra("position", 3));
		// The scan label is matched by prefix because the expected value stops right after the
		// count.
		waitFor(() -> text(a, R.id.tv_scan).startsWith(scan) && a.findViewById(R.id.tv_leave_msg).isShown());
		return a;
	}

	private static String text(BusinessDetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private void click(BusinessDetailActivity a, int id, int counter, String count) throws Exception {
		a.findViewById(id).performClick();
		// The test waits instead of asserting at once because the counter changes only after the
		// server answers.
		waitFor(() -> text(a, counter).equals(count));
	}

	@Test
	public void showsTheNewsTogglesMarksAndReturnsTheCounts() throws Exception {
		// Each open counts as a visit, so the total reads 21 here and 22 on the second open in the
		// next test.
		BusinessDetailActivity a = open("13800000002", 102, "总浏览 21 ");
		assertEquals("诚招华南区渠道合作伙伴", text(a, R.id.tv_title_center));
		assertEquals("星海科技有限公司", text(a, R.id.tv_enterprise_name));
		assertEquals("(3)", text(a, R.id.tv_praise));
		assertTrue(shadowOf((WebView) a.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data.contains("政策优厚"));
		ViewGroup tags = (ViewGroup) a.findViewById(R.id.fl_all);
		assertEquals(3, tags.getChildCount());
		assertEquals("华南区", ((TextView) tags.getChildAt(2)).getText().toString());
		// Praise toggles: the first tap adds one to reach 4, and the second tap takes it back to
		// 3.
		click(a, R.id.ll_praise, R.id.tv_praise, "(4)");
		assertEquals("赞成功!", ShadowToast.getTextOfLatestToast());
		click(a, R.id.ll_praise, R.id.tv_praise, "(3)");
		assertEquals("取消赞成功!", ShadowToast.getTextOfLatestToast());
		// Only the collect count after the tap is checked, not which way it toggled.
		click(a, R.id.ll_img_collet, R.id.tv_collet, "(3)");
		a.findViewById(R.id.btn_back).performClick();
		// The back button sets a result carrying the updated item with its view, collect and
		// praise counts.
		ActivityInfo back = (ActivityInfo) shadowOf(a).getResultIntent().getSerializableExtra("activityInfo");
		assertEquals(21, back.getAllScan());
		assertEquals(3, back.getBsAllCollet());
		assertEquals(3, back.getPraiseCount());
		assertTrue(a.isFinishing());
	}

	@Test
	public void aPraiseFromAnEarlierVisitShowsAndTheNextTapUndoesIt() throws Exception {
		click(open("13800000002", 102, "总浏览 21 "), R.id.ll_praise, R.id.tv_praise, "(4)");
		BusinessDetailActivity again = open("13800000002", 102, "总浏览 22 ");
		// The praise from the first open is remembered, so the icon starts in the praised state
		// and the next tap undoes it.
		assertEquals(R.drawable.icon_praise, shadowOf(((ImageView) again.findViewById(R.id.iv_praise)).getDrawable()).getCreatedFromResId());
		click(again, R.id.ll_praise, R.id.tv_praise, "(3)");
		assertEquals("取消赞成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void staffMayNotPraiseButFollowUp() throws Exception {
		// Per the test name, this account is staff, so the praise control is disabled and a tap
		// only brings a refusal toast, leaving the count at 8.
		BusinessDetailActivity a = open("13800000001", 101, "总浏览 36 ");
		assertFalse(a.findViewById(R.id.iv_praise).isEnabled());
		a.findViewById(R.id.ll_praise).performClick();
		waitFor(() -> "无操作权限!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("(8)", text(a, R.id.tv_praise));
		a.findViewById(R.id.tv_leave_msg).performClick();
		Intent next = nextStarted();
		assertEquals(LeaveMsgActivity.class.getName(), next.getComponent().getClassName());
		// iType 3 is the value the leave-message screen receives when opened from this news
		// screen.
		assertEquals(3, next.getIntExtra("iType", 0));
	}
}

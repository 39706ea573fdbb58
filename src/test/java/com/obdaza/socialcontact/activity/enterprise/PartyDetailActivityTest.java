/*
 * Tests the party detail screen against the test server. open signs in, launches the screen with
 * an ActivityInfo of type 2 and the given id, and waits for the title and the button bar. join
 * drives the join/cancel button through its confirm dialog. The first test runs join, cancel and
 * collect in sequence, so each step's expected text depends on the step before it.
 */
package com.obdaza.socialcontact.activity.enterprise;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.model.ActivityInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class PartyDetailActivityTest extends ServerTestBase {

	private PartyDetailActivity open(String mobile, int id) throws Exception {
		signIn(mobile, "123456");
		ActivityInfo info = new ActivityInfo();
		info.setId(id);
		info.setType(2);
		PartyDetailActivity a = launch(PartyDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				PartyDetailActivity.class).putExtra("activityInfo", info));
		// isShown is true only when the bar and all its ancestors are visible. The wait therefore
		// holds until the screen reveals the buttons, not just until they are inflated.
		waitFor(() -> text(a, R.id.tv_party_title).length() > 0 && a.findViewById(R.id.ll_btn).isShown());
		return a;
	}

	private static String text(PartyDetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks join (or cancel), confirms the dialog and waits for the toast. */
	private void join(PartyDetailActivity a, String toast) throws Exception {
		a.findViewById(R.id.tv_join).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		// The wait matches the exact expected text rather than any toast, so a toast left over
		// from an earlier step cannot satisfy it.
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void showsTheActivityJoinsCancelsAndCollects() throws Exception {
		PartyDetailActivity a = open("13800000004", 201);
		assertEquals("星海科技开放日", text(a, R.id.tv_party_title));
		assertEquals("2015-07-04 09:30", text(a, R.id.tv_party_date));
		assertEquals("已有2人报名参加了", text(a, R.id.tv_had_join));
		ViewGroup applicants = (ViewGroup) a.findViewById(R.id.ll_gallery);
		assertEquals("王芳", ((TextView) applicants.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
		join(a, "参加成功!");
		// A single button toggles between the two actions. After joining, its label switches to
		// the cancel text, and the next join call cancels.
		assertEquals("取消参加", text(a, R.id.tv_join));
		join(a, "取消参加成功!");
		assertEquals("我要参加", text(a, R.id.tv_join));
		a.findViewById(R.id.ll_collet).performClick();
		waitFor(() -> text(a, R.id.tv_collet).equals("(4)"));
		assertEquals("收藏成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void joiningAnAuditedActivityWaitsForReview() throws Exception {
		PartyDetailActivity a = open("13800000002", 202);
		join(a, "待审核...");
		assertEquals("取消参加", text(a, R.id.tv_join));
	}
}

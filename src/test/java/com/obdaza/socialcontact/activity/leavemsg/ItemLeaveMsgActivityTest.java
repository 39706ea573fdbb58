/*
 * Leaves a message on news item 102 through ItemLeaveMsgActivity, then finds it in the user's
 * message records. The write screen finishes with RESULT_OK once the message is accepted.
 * LeaveMsgActivity, opened with iType 2, then lists it.
 */
package com.obdaza.socialcontact.activity.leavemsg;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ItemLeaveMsgActivityTest extends ServerTestBase {

	@Test
	public void aMessageLeftOnANewsItemShowsInMyRecords() throws Exception {
		signIn("13800000002", "123456");
		ItemLeaveMsgActivity write = launch(ItemLeaveMsgActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				ItemLeaveMsgActivity.class).putExtra("type", 1).putExtra("id", 102).putExtra("name", "诚招华南区渠道合作伙伴"));
		assertEquals("诚招华南区渠道合作伙伴", ((TextView) write.findViewById(R.id.tv_name)).getText().toString());
		((TextView) write.findViewById(R.id.et_leave_message)).setText("代理门槛是多少？");
		write.findViewById(R.id.btn_commit_msg).performClick();
		// Finishing is the screen's sign that the post completed, so the test waits for it before
		// reading the toast and the result code.
		waitFor(write::isFinishing);
		assertEquals("留言成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
		// my message records, as the personal centre opens them
		LeaveMsgActivity records = launch(LeaveMsgActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				LeaveMsgActivity.class).putExtra("iType", 2));
		ListView list = (ListView) records.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter().getCount() == 4);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("诚招华南区渠道合作伙伴", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		// The shown comment is the typed text prefixed by two full-width spaces used as an indent.
		assertEquals("　　代理门槛是多少？", ((TextView) row.findViewById(R.id.tv_msg_comment)).getText().toString());
		// The follow-up action is hidden in the user's own records.
		assertEquals(View.GONE, row.findViewById(R.id.tv_follow).getVisibility());
	}
}

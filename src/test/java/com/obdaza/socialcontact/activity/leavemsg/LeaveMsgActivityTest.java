/*
 * Checks the staff view of the messages on item 101. The list screen opens with the item's name,
 * type 1, id 101 and iType 3. A row shows the writer, the indented comment and a nested list of
 * who has followed it up, and clicking follow on that row succeeds.
 */
package com.obdaza.socialcontact.activity.leavemsg;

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

public class LeaveMsgActivityTest extends ServerTestBase {

	@Test
	public void staffSeeTheMessagesOnAnItemAndFollowOneUp() throws Exception {
		signIn("13800000001", "123456");
		LeaveMsgActivity screen = launch(LeaveMsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), LeaveMsgActivity.class)
				.putExtra("name", "星海科技有限公司").putExtra("type", 1).putExtra("id", 101).putExtra("iType", 3));
		ListView list = (ListView) screen.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("李娜", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("　　请问网关支持哪些协议？", ((TextView) row.findViewById(R.id.tv_msg_comment)).getText().toString());
		// Each message row holds its own ListView of followers, rendered through its adapter in
		// the same way as the outer list.
		ListView followers = (ListView) row.findViewById(R.id.listview_second);
		assertEquals("张伟 已跟进", ((TextView) followers.getAdapter().getView(0, null, followers).findViewById(R.id.tv_name)).getText().toString());
		row.findViewById(R.id.tv_follow).performClick();
		waitFor(() -> "跟进成功!".equals(ShadowToast.getTextOfLatestToast()));
	}
}

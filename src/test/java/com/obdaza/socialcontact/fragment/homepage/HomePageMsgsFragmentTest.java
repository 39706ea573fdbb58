/*
 * Seeds the message table for uid 2 and checks the message list. Each sender gets one row, showing
 * that sender's latest chat text. A new-message broadcast merges its arrivals into the sender's
 * row, moves that row up and shows how many arrived.
 */
package com.obdaza.socialcontact.fragment.homepage;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.activity.HomePageMsgActivity;
import com.obdaza.socialcontact.db.helper.MessageTableHelper;
import com.obdaza.socialcontact.model.table.Message;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomePageMsgsFragmentTest extends ServerTestBase {

	/**
	 * Builds a message addressed to uid 2, the signed-in account, with recordType 1 and type 2;
	 * the news record below switches recordType to 3.
	 */
	private Message message(int fromUid, String name, String content, long time) {
		Message m = new Message();
		m.setUid(2);
		m.setFromUid(fromUid);
		m.setFromUname(name);
		m.setRecordType(1);
		m.setType(2);
		m.setContent(content);
		m.setTime(time);
		return m;
	}

	private String text(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void showsARowPerSenderAndMergesArrivalsWithTheirCount() throws Exception {
		signIn("13800000002", "123456");
		Message news = message(1, "张伟", "", 300);
		news.setRecordType(3);
		news.setNewsTitle("新品发布");
		MessageTableHelper.insert(RuntimeEnvironment.getApplication(), Arrays.asList(message(1, "张伟", "早", 100),
				message(3, "王芳", "你好", 200), message(1, "张伟", "晚安", 250), news));
		HomePageMsgActivity home = launch(HomePageMsgActivity.class, null);
		ListView list = (ListView) home.pagerAdapter.getItem(0).getView().findViewById(R.id.listview);
		// Three chat messages from two senders plus one news record give 4 adapter rows. The uid-1
		// row shows its latest chat text, from time 250, rather than the news record at time 300.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("王芳", text(list, 1, R.id.tv_name));
		assertEquals("张伟", text(list, 2, R.id.tv_name));
		assertEquals("晚安", text(list, 2, R.id.tv_content));

		ArrayList<Message> arrived = new ArrayList<Message>(Arrays.asList(message(1, "张伟", "在吗", 400),
				message(1, "张伟", "回电话", 500)));
		// The arrivals travel as a Serializable ArrayList extra; idling the main looper lets the
		// registered receiver run.
		home.sendBroadcast(new Intent("com.obdaza.socialcontact.new_msg_no").putExtra("MESSAGE", arrived));
		shadowOf(Looper.getMainLooper()).idle();
		// The count stays 4 because the arrivals merge into the uid-1 row, which moves to position
		// 1 with the last arrival's text and a count of 2, pushing the other sender down to 2.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("回电话", text(list, 1, R.id.tv_content));
		assertEquals("2", text(list, 1, R.id.tv_count));
		assertEquals("王芳", text(list, 2, R.id.tv_name));
	}
}

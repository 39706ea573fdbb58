/*
 * Tests the one-to-one chat screen over messages stored through MessageTableHelper. Opening it
 * with a contact extra shows the last ten stored rows, and each pull on the list adds up to ten
 * older ones. Sending adds a row whose status label turns to success, or to failure after retries
 * when the server refuses the contact. adapter unwraps the list's header wrapper so tests can
 * reach UserChatAdapter and its msgList.
 */
package com.obdaza.socialcontact.activity.contact;

import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.adapter.UserChatAdapter;
import com.obdaza.socialcontact.db.helper.MessageTableHelper;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.model.table.Message;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class UserToUserChatActivityTest extends ServerTestBase {

	public static UserChatAdapter adapter(UserToUserChatActivity chat) {
		ListView list = (ListView) chat.findViewById(R.id.listview);
		// The list has header views, so getAdapter returns a HeaderViewListAdapter with the chat
		// adapter wrapped inside it.
		return (UserChatAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The status label of the last row, as the screen shows it. */
	private String lastStatus(UserToUserChatActivity chat) {
		UserChatAdapter a = adapter(chat);
		// Building the last row's view with no parent reads its label as the screen would draw it,
		// without laying out the list.
		return ((TextView) a.getView(a.getCount() - 1, null, null).findViewById(R.id.tv_send_status)).getText().toString();
	}

	private UserToUserChatActivity open(int uid, String name) {
		User contact = new User();
		contact.setUid(uid);
		contact.setTrueName(name);
		return launch(UserToUserChatActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), UserToUserChatActivity.class).putExtra("CONTACT", contact));
	}

	private void send(UserToUserChatActivity chat, String text) {
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
		chat.findViewById(R.id.btn_send).performClick();
	}

	@Test
	public void showsTheLastTenPullsOlderAndSendsAStoredRow() throws Exception {
		signIn("13800000001", "123456");
		// Twenty-three incoming rows from uid 2 to the signed-in uid 1, with times 1000 to 1022,
		// so m22 is the newest.
		for (int i = 0; i < 23; i++) {
			Message m = new Message();
			m.setUid(1);
			m.setFromUid(2);
			m.setType(2);
			m.setRecordType(1);
			m.setContent("m" + i);
			m.setState(1);
			m.setTime(1000 + i);
			MessageTableHelper.insert(RuntimeEnvironment.getApplication(), m);
		}
		UserToUserChatActivity chat = open(2, "李娜");
		assertEquals("李娜", ((TextView) chat.findViewById(R.id.tv_title_center)).getText().toString());
		// The first ten are m13 to m22, oldest at index 0.
		assertEquals(10, adapter(chat).getCount());
		assertEquals("m22", adapter(chat).msgList.get(9).getContent());
		ListView list = (ListView) chat.findViewById(R.id.listview);
		// Each pull adds up to ten older rows: the first brings the total to 20, starting at m3,
		// and the second finds only m0 to m2 left, giving 23 and the no-more toast.
		pull(list);
		assertEquals(20, adapter(chat).getCount());
		assertEquals("m3", adapter(chat).msgList.get(0).getContent());
		pull(list);
		assertEquals(23, adapter(chat).getCount());
		assertEquals("m0", adapter(chat).msgList.get(0).getContent());
		assertEquals("没有更多历史消息了", ShadowToast.getTextOfLatestToast());

		send(chat, "你好");
		waitFor(() -> "发送成功".equals(lastStatus(chat)));
		// The sent message lands at index 23, after all 23 stored rows.
		assertEquals("你好", adapter(chat).msgList.get(23).getContent());
		assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());
		List<Message> stored = MessageTableHelper.pageData(chat, 2, 0, 20);
		Message row = stored.get(stored.size() - 1);
		assertEquals("你好", row.getContent());
		// The sent row is stored with type 1, while the incoming rows above used type 2.
		assertEquals(1, row.getType());
		assertEquals(1, row.getState());
	}

	@Test
	public void aFailedSendIsResentTwiceThenShowsFailed() throws Exception {
		signIn("13800000001", "123456");
		// uid 99 has no account on the test server, so every send attempt fails.
		UserToUserChatActivity chat = open(99, "无此人");
		send(chat, "你好");
		// retryTime reaching 3 counts the first send plus the two resends, after which the row
		// shows failed.
		waitFor(() -> chat.retryTime == 3 && "发送失败".equals(lastStatus(chat)));
		assertEquals(1, adapter(chat).getCount());
		// A failed message stays in the list but is never stored.
		assertEquals(0, MessageTableHelper.pageData(chat, 99, 0, 20).size());
	}
}

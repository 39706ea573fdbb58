/*
 * Runs the chat polling service against the test server. One account sends through the HTTP API,
 * and the other signs in last and is the receiver. A ten-second idle of the main looper lets the
 * service's handler run a poll. The first test follows the polled message into MessageTableHelper,
 * into the list row with count 1, and, on a later poll, into an open chat's adapter. The second
 * test checks that destroy leaves no pending runnable on the static serviceHandler, both straight
 * after start and after a poll.
 */
package com.obdaza.socialcontact.notification;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.activity.HomePageMsgActivity;
import com.obdaza.socialcontact.activity.contact.UserToUserChatActivity;
import com.obdaza.socialcontact.activity.contact.UserToUserChatActivityTest;
import com.obdaza.socialcontact.db.helper.MessageTableHelper;
import com.obdaza.socialcontact.model.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ChatMsgNotificationServiceTest extends ServerTestBase {

	/** The sender sends through message_sendMessage with its own token, as its chat screen does. */
	private void send(String token, int toUid, String content) throws Exception {
		// The content is URL-encoded because its characters are not allowed raw in a query;
		// reading every byte makes the request finish before the test goes on.
		try (InputStream in = new URL("http://www.app-server.example/api.php?ac=message_sendMessage&token=" + token
				+ "&toUid=" + toUid + "&content=" + URLEncoder.encode(content, "UTF-8")).openStream()) {
			in.readAllBytes();
		}
	}

	private void pollOnce() {
		// Advances the main looper clock by ten seconds, running any poll posted with a delay
		// inside that window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
	}

	@Test
	public void theReceiversPollStoresAndShowsItInTheListAndTheOpenChat() throws Exception {
		// The sender signs in only to hand over its token; the later signIn leaves the receiver as
		// the current user.
		String token = signIn("13800000001", "123456").getToken();
		signIn("13800000002", "123456");
		send(token, 2, "你好");
		HomePageMsgActivity home = launch(HomePageMsgActivity.class, null);
		Robolectric.buildService(ChatMsgNotificationService.class).create().startCommand(0, 1);
		pollOnce();
		ListView list = (ListView) home.pagerAdapter.getItem(0).getView().findViewById(R.id.listview);
		// waitFor is needed because the poll's result reaches the list asynchronously.
		waitFor(() -> list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("张伟", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("你好", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
		assertEquals("你好", MessageTableHelper.pageData(home, 1, 0, 10).get(0).getContent());

		// The click starts the chat with the sender as CONTACT; launching that intent makes it the
		// open chat that the next poll must feed.
		list.performItemClick(row, 1, 1);
		Intent next = nextStarted();
		assertEquals(1, ((User) next.getSerializableExtra("CONTACT")).getUid());
		UserToUserChatActivity chat = launch(UserToUserChatActivity.class, next);
		send(token, 2, "在吗");
		pollOnce();
		// Two entries in the chat: the stored first message and the newly polled one.
		waitFor(() -> UserToUserChatActivityTest.adapter(chat).getCount() == 2);
		assertEquals("在吗", UserToUserChatActivityTest.adapter(chat).msgList.get(1).getContent());
	}

	@Test
	public void aDestroyedServiceSchedulesNoFurtherPoll() throws Exception {
		String token = signIn("13800000001", "123456").getToken();
		signIn("13800000002", "123456");
		Robolectric.buildService(ChatMsgNotificationService.class).create().startCommand(0, 1).destroy();
		// Destroying right after start must leave no poll queued on the shared static handler.
		assertFalse(ChatMsgNotificationService.serviceHandler.hasCallbacks(ChatMsgNotificationService.serviceRunnable));
		send(token, 2, "你好");
		ServiceController<ChatMsgNotificationService> service = Robolectric.buildService(ChatMsgNotificationService.class).create()
				.startCommand(0, 1);
		pollOnce();
		service.destroy();
		// The poll that ran before destroy still stores the message; waitFor lets it land late,
		// and afterwards no new poll may be pending.
		waitFor(() -> MessageTableHelper.pageData(RuntimeEnvironment.getApplication(), 1, 0, 10).size() == 1);
		assertFalse(ChatMsgNotificationService.serviceHandler.hasCallbacks(ChatMsgNotificationService.serviceRunnable));
	}
}

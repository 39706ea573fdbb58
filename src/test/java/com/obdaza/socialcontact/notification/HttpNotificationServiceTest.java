/*
 * Checks the push polling service. Events queued with server.push for uid 2 become notifications
 * whose id is the NotificationType. Their defaults follow the sound and vibration settings, and
 * their tap opens HomePageMsgActivity on its friends page. With message prompts off, a member-pass
 * event raises no notification, while an activity event still leads to a msg_been_received
 * broadcast. The second test checks that destroy leaves no pending poll.
 */
package com.obdaza.socialcontact.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.activity.HomePageMsgActivity;
import com.obdaza.utils.properties.CommonPropertiesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HttpNotificationServiceTest extends ServerTestBase {

	@Test
	public void aPushEventBecomesANotificationWhoseTapOpensItsScreen() throws Exception {
		signIn("13800000002", "123456");
		server.push(2, NotificationType.TYPE_FRIEND_APPLY, Map.of("uname", "王芳", "remark", "我是王芳"));
		Robolectric.buildService(HttpNotificationService.class).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(manager).size() == 1);
		// The notification id is the type constant, so the manager holds at most one notification
		// per type.
		Notification n = shadowOf(manager).getNotification(NotificationType.TYPE_FRIEND_APPLY);
		assertEquals("来自王芳好友申请的新消息", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("我是王芳", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// All three defaults apply while the sound and vibration settings keep their initial
		// values.
		assertEquals(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, n.defaults);

		// Sending the PendingIntent acts as a tap; idling lets the activity start before
		// nextStarted reads it.
		n.contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = nextStarted();
		assertEquals(HomePageMsgActivity.class.getName(), next.getComponent().getClassName());
		// A friend-apply tap opens page index 1, the friends list.
		assertEquals(1, launch(HomePageMsgActivity.class, next).viewpager.getCurrentItem());

		Application app = RuntimeEnvironment.getApplication();
		CommonPropertiesUtil settings = new CommonPropertiesUtil();
		// With sound and vibration off, the next notification keeps only DEFAULT_LIGHTS.
		settings.setNotificationSound(app, 0);
		settings.setNotificationVibrate(app, 0);
		server.push(2, NotificationType.TYPE_FRIEND_APPLY_PASS, Map.of("uname", "王芳", "audit", 1));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		waitFor(() -> shadowOf(manager).getNotification(NotificationType.TYPE_FRIEND_APPLY_PASS) != null);
		assertEquals(Notification.DEFAULT_LIGHTS, shadowOf(manager).getNotification(NotificationType.TYPE_FRIEND_APPLY_PASS).defaults);

		// With message prompts off, the following member-pass push must raise nothing.
		settings.setNotificationSetting(app, 0);
		server.push(2, NotificationType.TYPE_MEMBER_PASS, Map.of("name", "星辰科技"));
		// the activity push is broadcast once the poll has handled the push before it
		server.push(2, NotificationType.TYPE_PUBLISH_ACTIVITY, Map.of());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		// This broadcast comes from the later push, so by now the member-pass push has been
		// handled and the null check below means something.
		waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.obdaza.socialcontact.msg_been_received".equals(i.getAction())));
		assertNull(shadowOf(manager).getNotification(NotificationType.TYPE_MEMBER_PASS));
	}

	@Test
	public void aDestroyedServiceSchedulesNoFurtherPoll() throws Exception {
		signIn("13800000002", "123456");
		Robolectric.buildService(HttpNotificationService.class).create().startCommand(0, 1).destroy();
		// Destroying right after start must leave no poll queued on the shared static handler.
		assertFalse(HttpNotificationService.serviceHandler.hasCallbacks(HttpNotificationService.serviceRunnable));
		server.push(2, NotificationType.TYPE_PUBLISH_ACTIVITY, Map.of());
		ServiceController<HttpNotificationService> service = Robolectric.buildService(HttpNotificationService.class).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		service.destroy();
		Application app = RuntimeEnvironment.getApplication();
		// The activity push is still broadcast by the poll that ran before destroy.
		waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.obdaza.socialcontact.msg_been_received".equals(i.getAction())));
		assertFalse(HttpNotificationService.serviceHandler.hasCallbacks(HttpNotificationService.serviceRunnable));
	}
}

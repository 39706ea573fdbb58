package com.obdaza.socialcontact.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.activity.HomePageMsgActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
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
		Notification n = shadowOf(manager).getNotification(NotificationType.TYPE_FRIEND_APPLY);
		assertEquals("来自王芳好友申请的新消息", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("我是王芳", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		n.contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = nextStarted();
		assertEquals(HomePageMsgActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, launch(HomePageMsgActivity.class, next).viewpager.getCurrentItem());
	}
}

/*
 * Posts notification 7 through HttpNotifier and sends its content PendingIntent through
 * Robolectric's shadow NotificationManager. It then checks that the activity this starts is
 * StartUpActivity.
 */
package com.obdaza.utils.notification;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import com.obdaza.socialcontact.activity.StartUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpNotifierTest {

	@Test
	public void tappingAPushNotificationOpensTheApp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		new HttpNotifier(app).notify(7, "王芳", "", "你好", null);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		shadowOf(manager).getNotification(7).contentIntent.send();
		// Runs whatever the send posted to the main looper, so the start is recorded before
		// getNextStartedActivity reads it.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(new ComponentName(app, StartUpActivity.class), shadowOf(app).getNextStartedActivity().getComponent());
	}
}

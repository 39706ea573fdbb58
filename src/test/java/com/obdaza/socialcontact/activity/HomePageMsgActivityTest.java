/*
 * Checks the home screen after login. It starts both notification services, tab buttons and page
 * changes stay in step with each other and with the title, and the person icon opens the user's
 * own screen.
 */
package com.obdaza.socialcontact.activity;

import android.widget.RadioButton;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.notification.ChatMsgNotificationService;
import com.obdaza.socialcontact.notification.HttpNotificationService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomePageMsgActivityTest extends ServerTestBase {

	private String title(HomePageMsgActivity home) {
		return ((TextView) home.findViewById(R.id.tv_title_center)).getText().toString();
	}

	@Test
	public void tabsFollowButtonsAndSwipesAndThePersonIconOpensMyself() throws Exception {
		// The home screen needs a stored user, so signing in must come before launching it.
		signIn("13800000002", "123456");
		HomePageMsgActivity home = launch(HomePageMsgActivity.class, null);
		// Services are popped in start order: the chat service first, then the HTTP notification
		// service.
		assertEquals(ChatMsgNotificationService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		assertEquals(HttpNotificationService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		assertEquals("信息", title(home));
		home.findViewById(R.id.rb_social_encircle).performClick();
		assertEquals(2, home.viewpager.getCurrentItem());
		assertEquals("社圈", title(home));
		// Changing the page, as a swipe would, must check the matching radio button and update the
		// title.
		home.viewpager.setCurrentItem(3);
		assertTrue(((RadioButton) home.findViewById(R.id.rb_activities)).isChecked());
		assertEquals("商圈", title(home));
		home.findViewById(R.id.iv_person).performClick();
		assertEquals(MyselfActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}

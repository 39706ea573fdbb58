/*
 * Tests a friend's profile screen. It launches with a User carrying only uid 3 and type 1, waits
 * for the name to load, checks the profile fields, toggles the mark star twice and opens the chat.
 * friendsOf reads the signed-in user's friend list straight from the server using their token, so
 * each toggle is checked on the server as well as in the UI.
 */
package com.obdaza.socialcontact.activity.friends;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.activity.contact.UserToUserChatActivity;
import com.obdaza.socialcontact.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FriendDetailActivityTest extends ServerTestBase {

	private String friendsOf(User me) throws Exception {
		// The raw response is returned without parsing; callers only test whether the friend's
		// name occurs in it.
		try (InputStream in = new URL("http://www.app-server.example/api.php?ac=member_getMyMemberList&token=" + me.getToken()).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void profileShowsTheFriendMarksUnmarksAndOpensTheChat() throws Exception {
		User me = signIn("13800000001", "123456");
		User friend = new User();
		friend.setUid(3);
		FriendDetailActivity screen = launch(FriendDetailActivity.class, new Intent().putExtra("user", friend).putExtra("type", 1));
		TextView name = (TextView) screen.findViewById(R.id.tv_name);
		waitFor(() -> name.getText().length() > 0);
		assertEquals("王芳", name.getText().toString());
		assertEquals("青禾茶艺俱乐部主理人。", ((TextView) screen.findViewById(R.id.tv_introduce)).getText().toString());
		assertEquals("青禾茶艺俱乐部", ((TextView) screen.findViewById(R.id.tv_enterprise)).getText().toString());
		assertEquals("浙江杭州", ((TextView) screen.findViewById(R.id.tv_area)).getText().toString());

		ImageView star = (ImageView) screen.findViewById(R.id.iv_mark);
		star.performClick();
		// The test relies on the star becoming enabled again once the mark request has finished.
		waitFor(() -> star.isEnabled());
		assertEquals("标记成功！", ShadowToast.getTextOfLatestToast());
		// getCreatedFromResId gives the resource the star's drawable was built from, which shows
		// the image switched to the marked icon.
		assertEquals(R.drawable.icon_collet, shadowOf(star.getDrawable()).getCreatedFromResId());
		assertTrue(friendsOf(me).contains("王芳"));
		star.performClick();
		waitFor(() -> star.isEnabled());
		assertEquals("取消标记成功！", ShadowToast.getTextOfLatestToast());
		assertFalse(friendsOf(me).contains("王芳"));

		screen.findViewById(R.id.btn_send_msg).performClick();
		Intent chat = nextStarted();
		assertEquals(UserToUserChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat is keyed by the same uid the profile was opened with.
		assertEquals(3, ((User) chat.getSerializableExtra("CONTACT")).getUid());
	}
}

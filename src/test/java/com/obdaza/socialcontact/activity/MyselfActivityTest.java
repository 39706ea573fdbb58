/*
 * Tests the user's own screen. It shows the stored user's profile and avatar, each row starts its
 * screen, and logout clears the stored login and returns to the login screen.
 */
package com.obdaza.socialcontact.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.activity.camera.ScanActivity;
import com.obdaza.socialcontact.activity.leavemsg.LeaveMsgActivity;
import com.obdaza.socialcontact.activity.user.MyAttentionActivity;
import com.obdaza.socialcontact.activity.user.MyCollectionActivity;
import com.obdaza.socialcontact.activity.user.Show2DCodeActivity;
import com.obdaza.socialcontact.activity.user.UserBindingActivity;
import com.obdaza.socialcontact.activity.user.UserPersonalRecordActivity;
import com.obdaza.socialcontact.activity.user.UserSettingActivity;
import com.obdaza.socialcontact.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyselfActivityTest extends ServerTestBase {

	@Test
	public void showsTheUserAndEachRowOpensItsScreen() throws Exception {
		// The screen reads the signed-in user's profile, which the server supplied at sign-in.
		signIn("13800000001", "123456");
		MyselfActivity myself = launch(MyselfActivity.class, null);
		assertEquals("张伟", ((TextView) myself.findViewById(R.id.tv_user_name)).getText().toString());
		assertEquals("星海科技创始人，专注物联网十年。", ((TextView) myself.findViewById(R.id.tv_user_introduce)).getText().toString());
		ImageView avatar = myself.findViewById(R.id.iv_head_portrait);
		// The avatar loads asynchronously, so the test waits for an image before going on.
		waitFor(() -> avatar.getDrawable() != null);
		// rows and screens are parallel arrays: the row at index k must open the screen at index
		// k.
		int[] rows = { R.id.tv_user_record, R.id.tv_my_2dcode, R.id.tv_my_binding, R.id.tv_user_rich_scan, R.id.tv_user_collect,
				R.id.tv_user_attention, R.id.tv_msg_records, R.id.ll_user_setting };
		Class<?>[] screens = { UserPersonalRecordActivity.class, Show2DCodeActivity.class, UserBindingActivity.class, ScanActivity.class,
				MyCollectionActivity.class, MyAttentionActivity.class, LeaveMsgActivity.class, UserSettingActivity.class };
		for (int k = 0; k < rows.length; k++) {
			myself.findViewById(rows[k]).performClick();
			// nextStarted removes each intent, so every click is checked against its own start.
			assertEquals(screens[k].getName(), nextStarted().getComponent().getClassName());
		}
		TextView version = myself.findViewById(R.id.tv_user_version);
		// Clicking the version row leaves the shown version as 1.0.
		version.performClick();
		assertEquals("1.0", version.getText().toString());
	}

	@Test
	public void logOutClearsTheUserAndShowsTheLoginScreen() throws Exception {
		signIn("13800000002", "123456");
		MyselfActivity myself = launch(MyselfActivity.class, null);
		// A second screen is opened so the test can check that logout also finishes other open
		// screens.
		UserSettingActivity above = launch(UserSettingActivity.class, null);
		myself.findViewById(R.id.btn_logout).performClick();
		Dialog sure = ShadowDialog.getLatestDialog();
		sure.findViewById(R.id.btn_sure).performClick();
		waitFor(myself::isFinishing);
		// Logout leaves a stored user with an empty token and a bound company with id -1.
		assertEquals("", PreferencesUtils.getUser(myself).getToken());
		assertEquals(-1, PreferencesUtils.getUserBindCompany(myself).getId());
		assertTrue(above.isFinishing());
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}

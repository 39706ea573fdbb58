/*
 * Tests password changes on ModificationPasswordActivity. FIELDS lists the old, new and confirm
 * inputs in the order the LoginActivityTest helpers fill them, and change launches the screen and
 * submits three values. The tests cover a successful change followed by a sign-in with the new
 * password, the local validation messages, the server's rejection of a wrong old password, back
 * with no focused view, and a token replaced by a later sign-in.
 */
package com.obdaza.socialcontact.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.activity.LoginActivity;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.obdaza.socialcontact.activity.LoginActivityTest.alarm;
import static com.obdaza.socialcontact.activity.LoginActivityTest.click;
import static com.obdaza.socialcontact.activity.LoginActivityTest.fill;
import static com.obdaza.socialcontact.activity.LoginActivityTest.refusesEmptyFields;
import static com.obdaza.socialcontact.activity.LoginActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ModificationPasswordActivityTest extends ServerTestBase {
	private static final String MOBILE = "13800000003";

	private static final int[] FIELDS = { R.id.et_pwd_old, R.id.et_pwd_new, R.id.et_pwd_new_confirm };

	private ModificationPasswordActivity change(String old, String password, String again) {
		ModificationPasswordActivity change = launch(ModificationPasswordActivity.class, new Intent());
		fill(change, R.id.btn_sure, FIELDS, old, password, again);
		return change;
	}

	@Test
	public void changeThePasswordThenTheNewOneLogsIn() throws Exception {
		signIn(MOBILE, "123456");
		ModificationPasswordActivity change = change("123456", "abcdef", "abcdef");
		waitFor(() -> "修改成功！".equals(alarm()));
		// Confirming the success dialog is what finishes the screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		assertTrue(change.isFinishing());
		// A non-empty token from signing in with the new password shows the server stored it.
		assertFalse(signIn(MOBILE, "abcdef").getToken().isEmpty());
	}

	@Test
	public void emptyFieldsMismatchAndWrongOldPasswordAreRefused() throws Exception {
		signIn(MOBILE, "123456");
		ModificationPasswordActivity change = launch(ModificationPasswordActivity.class, new Intent());
		// The values given here leave the confirm field different from the new password, which the
		// next click reports.
		refusesEmptyFields(change, R.id.btn_sure, FIELDS, new String[] { "654321", "abcdef", "abcdeg" },
				"请输入原密码", "请输入新密码", "请再次输入新密码");
		click(change, R.id.btn_sure);
		assertEquals("两次输入的新密码不一样", toast());
		// Refilling only the confirm field makes the two new passwords match, so the request
		// reaches the server, which rejects the wrong old password.
		fill(change, R.id.btn_sure, new int[] { R.id.et_pwd_new_confirm }, "abcdef");
		waitFor(() -> "旧密码输入的错误".equals(toast()));
	}

	@Test
	public void backWithNoFocusedViewFinishes() throws Exception {
		ModificationPasswordActivity change = launch(ModificationPasswordActivity.class, new Intent());
		// a phone without a hardware keyboard; nothing has been tapped, so no view has focus
		Configuration phone = new Configuration(change.getResources().getConfiguration());
		phone.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_YES;
		change.getResources().updateConfiguration(phone, null);
		change.findViewById(R.id.btn_back).performClick();
		// Back must still finish the screen when no view has focus to take the keyboard from.
		assertTrue(change.isFinishing());
	}

	@Test
	public void aTokenLoggedInElsewhereClearsTheUserAndLeadsToLogin() throws Exception {
		User stale = signIn(MOBILE, "123456");
		// The second sign-in leaves the first token stale. Saving the stale user locally makes the
		// screen send that token.
		signIn(MOBILE, "123456");
		PreferencesUtils.saveUser(RuntimeEnvironment.getApplication(), stale);
		ModificationPasswordActivity change = change("123456", "abcdef", "abcdef");
		waitFor(() -> "您的帐号已在其它地方登录,请重新登录".equals(alarm()));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog cannot be cancelled, so its confirm button is the only way forward.
		assertFalse(shadowOf(dialog).isCancelable());
		// The stored token is already cleared before the dialog is confirmed.
		assertEquals("", PreferencesUtils.getUser(change).getToken());
		dialog.findViewById(R.id.btn_sure).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(change.isFinishing());
	}
}

/*
 * Drives the password recovery screen against the server. It covers recovery by SMS code followed
 * by login with the new password, the code button's countdown, and the refusals for empty fields,
 * a wrong code and an unregistered mobile.
 */
package com.obdaza.socialcontact.activity;

import android.content.Intent;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.obdaza.socialcontact.activity.LoginActivityTest.alarm;
import static com.obdaza.socialcontact.activity.LoginActivityTest.click;
import static com.obdaza.socialcontact.activity.LoginActivityTest.fill;
import static com.obdaza.socialcontact.activity.LoginActivityTest.refusesEmptyFields;
import static com.obdaza.socialcontact.activity.LoginActivityTest.text;
import static com.obdaza.socialcontact.activity.LoginActivityTest.toast;
import static com.obdaza.socialcontact.activity.LoginActivityTest.type;
import static com.obdaza.socialcontact.activity.RegisterActivityTest.eachCodeCountsDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgetPasswordActivityTest extends ServerTestBase {
	private static final String MOBILE = "13800000002";

	@Test
	public void recoverWithTheCodeThenTheNewPasswordLogsIn() throws Exception {
		LoginActivity login = launch(LoginActivity.class, new Intent());
		type(login, R.id.et_phone, MOBILE);
		click(login, R.id.tv_login_problem);
		// The mobile typed on the login screen reaches this screen through the started intent,
		// which the next line checks.
		ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class, nextStarted());
		assertEquals(MOBILE, text(forget, R.id.et_phone));
		click(forget, R.id.btn_code_auth);
		waitFor(() -> "验证码已经发送到你手机上,请注意查收".equals(toast()));
		// server.lastCode gives the code the server issued for this mobile, so the code field gets
		// the real value.
		fill(forget, R.id.btn_sure, new int[] { R.id.et_auth_code, R.id.et_password_new }, server.lastCode(MOBILE), "abcdef");
		waitFor(() -> "找回密码成功，马上登陆吧！".equals(alarm()));
		// Confirming the success dialog must finish the screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		assertTrue(forget.isFinishing());
		// A fresh login with the new password must yield a token, which shows the server stored
		// that password.
		assertFalse(signIn(MOBILE, "abcdef").getToken().isEmpty());
	}

	@Test
	public void eachCodeSentCountsDownAgain() throws Throwable {
		// Reuses the register screen's check with this screen's code button, a wait for the
		// sent-code toast, and two mobiles.
		eachCodeCountsDown(launch(ForgetPasswordActivity.class, new Intent()), R.id.btn_code_auth,
				() -> waitFor(() -> "验证码已经发送到你手机上,请注意查收".equals(toast())), MOBILE, "13800000001");
	}

	@Test
	public void emptyFieldsWrongCodeAndUnknownMobileAreRefused() throws Exception {
		ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class, new Intent());
		// After this all three fields are filled, with a code the server never issued.
		refusesEmptyFields(forget, R.id.btn_sure, new int[] { R.id.et_phone, R.id.et_auth_code, R.id.et_password_new },
				new String[] { MOBILE, "000000", "abcdef" }, "请输入绑定的手机号码", "请输入验证码", "请输入新密码");
		click(forget, R.id.btn_sure);
		waitFor(() -> "验证码错误，请重新填写！".equals(alarm()));
		// The code is still wrong, yet the expected answer is the unregistered one, so the mobile
		// is judged before the code.
		type(forget, R.id.et_phone, "13900000009");
		click(forget, R.id.btn_sure);
		waitFor(() -> "该手机号还没有注册，快快注册一个吧！".equals(alarm()));
	}
}

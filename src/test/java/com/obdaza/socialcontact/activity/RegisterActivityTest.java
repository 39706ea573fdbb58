/*
 * Tests the register screen against the test server that ServerTestBase provides, reusing
 * LoginActivityTest's helpers for typing, clicking and reading toasts and alerts. Asking for a
 * code shows a toast and then a per-second countdown on the button. A broadcast built by sms fills
 * the code field. Registering with the agreement box ticked and confirming opens the login screen,
 * which logs in without further input. eachCodeCountsDown is static and takes the screen and
 * button, so other screens' tests can run it too.
 */
package com.obdaza.socialcontact.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.webkit.WebView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.activity.web.WebViewActivity;
import com.obdaza.socialcontact.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static com.obdaza.socialcontact.activity.LoginActivityTest.alarm;
import static com.obdaza.socialcontact.activity.LoginActivityTest.click;
import static com.obdaza.socialcontact.activity.LoginActivityTest.fill;
import static com.obdaza.socialcontact.activity.LoginActivityTest.refusesEmptyFields;
import static com.obdaza.socialcontact.activity.LoginActivityTest.toast;
import static com.obdaza.socialcontact.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends ServerTestBase {
	/**
	 * A mobile with no account on the test server, unlike the one used at the end of the refusal
	 * test.
	 */
	private static final String MOBILE = "13900000009";

	/** An incoming SMS as the radio delivers it: one GSM SMS-DELIVER PDU, UCS-2 text, from 1069. */
	private static Intent sms(String text) {
		// UCS-2 for these characters matches big-endian UTF-16, so each character gives two bytes
		// of user data.
		byte[] ud = text.getBytes(StandardCharsets.UTF_16BE);
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		// The header's last byte is the user-data length taken from ud, so the PDU always agrees
		// with the text; in one byte it holds texts of at most 127 characters.
		pdu.write(new byte[] { 0, 4, 4, (byte) 0x81, 0x01, (byte) 0x96, 0, 8, 0x51, 0x60, 0x21, 0, 0, 0, 0, (byte) ud.length }, 0, 16);
		pdu.write(ud, 0, ud.length);
		// These are the SMS_RECEIVED extras: an array of raw PDUs and the 3gpp format name.
		return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", new Object[] { pdu.toByteArray() })
				.putExtra("format", "3gpp");
	}

	/**
	 * Asks for a code for each mobile in turn (the server sends a mobile one code a minute): once sent, each
	 * counts the button down from 59 a second a step, ends at 获取验证码 and leaves nothing posted.
	 */
	static void eachCodeCountsDown(Activity screen, int button, ThrowingRunnable waitUntilSent, String... mobiles) throws Throwable {
		for (String mobile : mobiles) {
			// Resetting toasts first stops waitUntilSent from matching the toast left by the
			// previous mobile.
			ShadowToast.reset();
			type(screen, R.id.et_phone, mobile);
			click(screen, button);
			// The countdown starts only after the server has answered, so the loop below first
			// waits for that.
			waitUntilSent.run();
			// Each one-second idle moves the label down one step: after the first second it reads
			// 59 seconds, and after the sixtieth it is back to the normal label.
			for (int left = 59; left >= 0; left--) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				assertEquals(left > 0 ? left + "秒后重新获取" : "获取验证码", LoginActivityTest.text(screen, button));
			}
			// A zero next-task time means the looper holds no more scheduled work, so the
			// countdown stopped posting itself.
			assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
		}
	}

	@Test
	public void eachCodeSentCountsDownAgain() throws Throwable {
		// Two mobiles in a row show that the countdown restarts from 59 once the first one has
		// ended.
		eachCodeCountsDown(launch(RegisterActivity.class, new Intent()), R.id.btn_get_auth_code,
				() -> waitFor(() -> "验证码已经发送到你手机上,请注意查收".equals(toast())), MOBILE, "13900000008");
	}

	@Test
	public void registerWithTheTextedCodeThenTheLoginScreenLogsIn() throws Exception {
		RegisterActivity register = launch(RegisterActivity.class, new Intent());
		type(register, R.id.et_phone, MOBILE);
		click(register, R.id.btn_get_auth_code);
		waitFor(() -> "验证码已经发送到你手机上,请注意查收".equals(toast()));
		// The broadcast carries the code the test server last issued to this mobile, so the screen
		// must pull it out of the message text itself.
		register.sendBroadcast(sms("您的验证码是" + server.lastCode(MOBILE) + "，请在10分钟内填写。"));
		waitFor(() -> server.lastCode(MOBILE).equals(LoginActivityTest.text(register, R.id.et_auth_code)));
		// This checkbox is the user-agreement box; the next test shows that registering without it
		// is refused.
		click(register, R.id.chb_remember_password);
		fill(register, R.id.btn_register, new int[] { R.id.et_real_name, R.id.et_password, R.id.et_password_second }, "赵六", "abcdef", "abcdef");
		waitFor(() -> "注册成功,是否确定跳转直接登录？".equals(alarm()));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		// Confirming starts the login screen with the mobile, so launching that intent shows the
		// field prefilled, and the login then runs and finishes by itself.
		LoginActivity login = launch(LoginActivity.class, nextStarted());
		assertEquals(MOBILE, LoginActivityTest.text(login, R.id.et_phone));
		waitFor(login::isFinishing);
		assertEquals(HomePageMsgActivity.class.getName(), nextStarted().getComponent().getClassName());
		// The stored user's name shows that the automatic login saved the profile just registered.
		assertEquals("赵六", PreferencesUtils.getUser(login).getTrueName());
	}

	@Test
	public void emptyFieldsNoAgreementAndServerRefusals() throws Exception {
		RegisterActivity register = launch(RegisterActivity.class, new Intent());
		// The field ids, their fill values and the expected refusals are given in the same order.
		refusesEmptyFields(register, R.id.btn_register,
				new int[] { R.id.et_phone, R.id.et_auth_code, R.id.et_real_name, R.id.et_password, R.id.et_password_second },
				new String[] { MOBILE, "000000", "赵六", "abcdef", "abcdef" },
				"请输入手机号码", "请先输入验证码", "请输入真实姓名", "请输入不少于6位数的密码", "两次输入密码不一致");
		// Every field now holds a value, so the next refusal comes from the unticked agreement
		// box.
		click(register, R.id.btn_register);
		assertEquals("亲~~~，您还没有同意我们的用户协议哦！", alarm());
		click(register, R.id.chb_remember_password);
		click(register, R.id.btn_register);
		// 000000 is not a code the server issued, so the server refuses the registration.
		waitFor(() -> "验证码不正确".equals(alarm()));
		// This mobile already has an account on the test server, so asking for a code is refused.
		type(register, R.id.et_phone, "13800000001");
		click(register, R.id.btn_get_auth_code);
		waitFor(() -> "该手机已注册".equals(alarm()));
	}

	@Test
	public void agreementLinkOpensTheAgreementPage() {
		RegisterActivity register = launch(RegisterActivity.class, new Intent());
		click(register, R.id.tv_remember_password);
		// The link opens the in-app web screen, and its WebView loads the agreement page.
		WebViewActivity web = launch(WebViewActivity.class, nextStarted());
		assertEquals("http://www.company.example/index.php?ac=describe_describes",
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}

/*
 * Tests the login screen and holds static helpers that other screen tests import. The helpers
 * type, read, click, fill forms, walk through empty-field refusals, and read the latest toast or
 * dialog message.
 */
package com.obdaza.socialcontact.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends ServerTestBase {

	/**
	 * Sets the text directly, so text watchers fire but no key events are sent.
	 */
	public static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	public static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** Types the values into the fields in order, then clicks the button. */
	public static void fill(Activity screen, int button, int[] fields, String... values) {
		// Field i gets value i; fewer values than fields throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < fields.length; i++)
			type(screen, fields[i], values[i]);
		click(screen, button);
	}

	/** Clicks the button, checks the screen's refusal of the first empty field, fills that field, and so on. */
	public static void refusesEmptyFields(Activity screen, int button, int[] fields, String[] values, String... refusals) {
		// With fields A and B: click, expect refusal 0, fill A; click, expect refusal 1, fill B.
		// The button is not clicked again once all fields are filled.
		for (int i = 0; i < fields.length; i++) {
			click(screen, button);
			assertEquals(refusals[i], toast());
			type(screen, fields[i], values[i]);
		}
	}

	public static String toast() {
		// The text of the most recent toast, or null if none was shown during this test.
		return ShadowToast.getTextOfLatestToast();
	}

	/** The message of the dialog shown last (showAlarm and its kin) while it shows, else null. */
	public static String alarm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dialog without a tv_msg view also gives null.
		TextView msg = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.tv_msg);
		return msg == null ? null : msg.getText().toString();
	}

	/**
	 * The login form's fields in order: name, then password.
	 */
	private static final int[] FIELDS = { R.id.et_phone, R.id.et_password };

	private LoginActivity logIn(String name, String password) {
		LoginActivity login = launch(LoginActivity.class, new Intent());
		fill(login, R.id.btn_login, FIELDS, name, password);
		return login;
	}

	@Test
	public void mobileLogInStoresTheUserAndOpensTheHomeScreen() throws Exception {
		LoginActivity login = logIn("13800000004", "123456");
		// Login finishes the screen once the server answers and the home screen starts.
		waitFor(login::isFinishing);
		assertEquals(HomePageMsgActivity.class.getName(), nextStarted().getComponent().getClassName());
		// The stored user carries the profile name the server returned and a non-empty token.
		User user = PreferencesUtils.getUser(login);
		assertEquals("刘洋", user.getTrueName());
		assertFalse(user.getToken().isEmpty());
	}

	@Test
	public void accountLogInWithTwoEnterprisesWaitsUntilOneIsChosen() throws Exception {
		LoginActivity login = logIn("zhangwei", "123456");
		// Waits until the enterprise chooser appears, recognised as the latest dialog with a list
		// in it.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listview) != null);
		Dialog chooser = ShadowDialog.getLatestDialog();
		assertTrue(chooser.isShowing());
		// Until a choice is made, the screen stays open and starts nothing.
		assertFalse(login.isFinishing());
		assertNull(nextStarted());
		ListView list = (ListView) chooser.findViewById(R.id.listview);
		assertEquals(2, list.getCount());
		// Picks the second of the two enterprises. That choice is stored as the bound company
		// before the home screen opens.
		list.performItemClick(null, 1, 1);
		assertEquals("东岳商会", PreferencesUtils.getUserBindCompany(login).getName());
		assertEquals(HomePageMsgActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void emptyFieldsWrongPasswordAndUnknownUserAreRefused() throws Exception {
		LoginActivity login = launch(LoginActivity.class, new Intent());
		// Afterwards both fields are filled, with a registered mobile and a wrong password.
		refusesEmptyFields(login, R.id.btn_login, FIELDS, new String[] { "13800000001", "654321" }, "请输入手机号或账号", "请输入密码");
		click(login, R.id.btn_login);
		waitFor(() -> "密码错误".equals(toast()));
		// Only the mobile changes; an unregistered mobile gets its own message, and the screen
		// stays open.
		type(login, R.id.et_phone, "13900000009");
		click(login, R.id.btn_login);
		waitFor(() -> "该手机号还没有注册,请先注册".equals(toast()));
		assertFalse(login.isFinishing());
	}
}

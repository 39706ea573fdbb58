/*
 * Joins the bodies of all SMS parts in the broadcast, finds the first run of four to six digits,
 * and writes it into the top activity's code field when that activity has one.
 */
package com.obdaza.socialcontact.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.widget.EditText;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.utils.AppManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 接收短信，取出其中的验证码（4到6位连续数字）填入验证码输入框。注册和找回密码页面在onCreate里注册本接收器，
 * 注册时它们都已加入AppManager，所以栈顶页面的et_auth_code就是要填的输入框。
 */
public class SmsReciver extends BroadcastReceiver {

	/**
	 * The lookarounds stop matches inside longer numbers. In "ref 12345678, code 4821", every
	 * four-to-six-digit window of the eight-digit run touches a neighbouring digit, so it is
	 * skipped and 4821 matches.
	 */
	private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

	@Override
	public void onReceive(Context context, Intent intent) {
		StringBuilder body = new StringBuilder();
		// The parts are joined first so that a code split across the parts of a multi-part message
		// is still found.
		for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
			body.append(sms.getMessageBody());
		}
		Matcher matcher = CODE.matcher(body);
		if (matcher.find()) {
			EditText et_auth_code = (EditText) AppManager.getAppManager().currentActivity().findViewById(R.id.et_auth_code);
			// A null result means the top activity has no et_auth_code view, and nothing is
			// filled.
			if (et_auth_code != null) {
				et_auth_code.setText(matcher.group());
			}
		}
	}
}

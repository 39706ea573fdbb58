/*
 * Splash screen that fades in an image and, when the fade ends, opens the home screen if an
 * account and password are stored locally, or the login screen otherwise. onRequestStart and
 * onRequestEnd handle a login with the stored mobile and password: on success the returned user is
 * saved and the home screen opens, and on any other server code the login screen opens. A
 * parcelable "xiedaiIntent" extra received by this activity is passed on to the home screen on
 * both paths.
 */
package com.obdaza.socialcontact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.JsonUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class StartUpActivity extends MyBaseActivity {
	private Context mContext;
	private User user;
	private static final int ACTION_STARTUP_LOGIN = 39012;
	@TAInjectView(id = R.id.iv_start)
	private View iv_start;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// mContext is set and the activity registered before super.onCreate, so both are ready
		// when afterSetContentView runs.
		mContext = this;
		AppManager.getAppManager().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_up);
	}

	@Override
	protected void afterSetContentView() {
		// 获取记录在本地的用户信息
		user = PreferencesUtils.getUser(mContext);
		// The user loaded just above is what onRequestStart reads for the login parameters.
		initViews();
	}

	private void initViews() {
		Animation alpha = AnimationUtils.loadAnimation(mContext,
				R.anim.startalpha);
		iv_start.startAnimation(alpha);
		// The listener is attached after startAnimation; it still fires because the animation only
		// runs when the view is next drawn.
		alpha.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Reads the user again instead of using the field, so routing reflects what is
				// stored when the animation ends.
				User user = PreferencesUtils.getUser(mContext);
				if (!StringHelper.isEmpty(user.getAccount()) &&
						!StringHelper.isEmpty(user.getPassword())) {
					Intent intent = new Intent(mContext,
							HomePageMsgActivity.class);
					if (getIntent() != null) {
						intent.putExtra("xiedaiIntent",
								(Parcelable) getIntent()
										.getParcelableExtra("xiedaiIntent"));
					}
					startActivity(intent);
				} else {
					Intent intent = new Intent(mContext, LoginActivity.class);
					startActivity(intent);
				}
				// Finished on both branches, so going back never returns to the splash screen.
				AppManager.getAppManager().finishActivity(StartUpActivity.this);
			}
		});
	}

	@Override
	public void onRequestStart(int action, Object queue, Object... params)
			throws Exception {
		String jsondata = "";
		String ac;
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		switch (action) {
		case ACTION_STARTUP_LOGIN:
			ac = "ac=user_login";
			// 这里的参数的拼接必须的和服务器约定好的属性一样的形式传递过去
			reqParams.add("mobile=" + user.getMobile().replace(" ", ""));
			reqParams.add("password=" + user.getPassword().replace(" ", ""));
			try {
				doGet(this, ac, queue, reqParams);
			} catch (Exception e) {
				// On failure the exception message is only logged; nothing is shown to the user.
				jsondata = getRequestExceptionMsg(e);
				e.printStackTrace();
			}
			VLog.i(this, "-----------jsonData:" + jsondata.toString());
			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestEnd(int action, Object queue, Object... params)
			throws Exception {
		String result = queue.toString();
		switch (action) {
		case ACTION_STARTUP_LOGIN:
			VLog.i(this, "------------login json result: " + result);
			try {
				String code = JsonUtils.getCode(result);
				if (code.equals("SUCCESS")) {
					// Only the success path dismisses a progress dialog.
					dismissProgress();
					user = JsonUtils.parseJsonData2Obj(result,
							User.class);
					// The server's user object replaces the local one, so later launches route on
					// the refreshed account and password.
					PreferencesUtils.saveUser(mContext, user);
					Intent intent = new Intent(mContext,
							HomePageMsgActivity.class);
					if (getIntent() != null) {
						intent.putExtra("xiedaiIntent",
								(Parcelable) getIntent()
										.getParcelableExtra("xiedaiIntent"));
					}
					startActivity(intent);
					AppManager.getAppManager().finishActivity(this);
				} else {
					showToast(mContext, "登录失败");
					Intent intent = new Intent(mContext, LoginActivity.class);
					startActivity(intent);
					AppManager.getAppManager().finishActivity(this);
				}
			} catch (JSONException e) {
				// A reply that cannot be parsed only shows a toast; no screen is opened and this
				// activity stays open.
				showToast(mContext, "登录失败");
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
}

/*
 * Lets the signed-in user change their password. A button click checks the three fields, then
 * starts a request under ACTION_MODIFICATION_PASSWORD. onRequestStart builds and sends the query,
 * and onRequestEnd turns the server's result code into a message. The User read once in initDatas
 * supplies the token, so it must be loaded before any request is built. The old and new passwords
 * are sent only as MD5 digests.
 */
package com.obdaza.socialcontact.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.JsonUtils;
import com.obdaza.utils.MD5;
import com.obdaza.utils.StringHelper;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class ModificationPasswordActivity extends
		MyBaseActivity {

	/**
	 * Tags this one request so the switches in onRequestStart and onRequestEnd can tell it apart;
	 * any other action code falls to default and does nothing.
	 */
	private static final int ACTION_MODIFICATION_PASSWORD=0xbc7713;
	private User user;
	@TAInjectView(id = R.id.et_pwd_old)
	private EditText et_pwd_old;
	@TAInjectView(id = R.id.et_pwd_new)
	private EditText et_pwd_new;
	@TAInjectView(id = R.id.et_pwd_new_confirm)
	private EditText et_pwd_new_confirm;
	
	@TAInjectView(id = R.id.btn_sure)
	private Button btn_sure;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// 添加到Activity容器中
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.activity_modification_password);
		
	}
	@Override
	protected void afterSetContentView() {
		initViews();
		initDatas();
		addListener();
	}

	private void initViews() {
		setTitleBar("修改密码");
		showBackBtn(this);
	}

	private void initDatas() {
		// Loaded once per screen; onRequestStart reads its token when the request is built.
		user=PreferencesUtils.getUser(mContext);	
	}

	private void addListener() {
		btn_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Emptiness is checked on trimmed text, so a field of only spaces counts as empty.
				// The equality test below and the hashes use the untrimmed text, so "abc " and
				// "abc" do not match.
				if (StringHelper.isEmpty(et_pwd_old.getText().toString().trim())) {
					// 显示警告信息
					showToast(mContext,"请输入原密码");
				} else if (StringHelper.isEmpty(et_pwd_new.getText().toString()
						.trim())) {
					showToast(mContext,"请输入新密码");
				} else if (StringHelper.isEmpty(et_pwd_new_confirm.getText().toString()
						.trim())) {
					showToast(mContext,"请再次输入新密码");
				} else if(!(et_pwd_new.getText().toString().equals(et_pwd_new_confirm.getText().toString()))){
					showToast(mContext,"两次输入的新密码不一样");
				}else{
					//网络请求
					showProgress(mContext,"修改中...");
					// The progress dialog shown just before this is closed in onRequestEnd.
					request(ACTION_MODIFICATION_PASSWORD);
				}
			}
		});
	}

	@Override
	public void onRequestStart(int action, Object data,Object... params) throws Exception {
		List<String> reqParams = new ArrayList<String>();
		switch (action) {
		case ACTION_MODIFICATION_PASSWORD:
			reqParams.clear();
			String ac = "ac=user_updatePwd";
			reqParams.add("token="+user.getToken());
			MD5 md5=new MD5();
			// Each password is sent as the MD5 digest of the raw field text, read at the moment
			// the request is built.
			reqParams.add("password="+md5.getMD5ofStr(et_pwd_new.getText().toString()));
			reqParams.add("password_old="+md5.getMD5ofStr(et_pwd_old.getText().toString()));
			try {
				// A failure to send is printed and not rethrown.
				doGet(this, ac, data, reqParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onRequestEnd(int action, Object data,Object... params) throws Exception {
		String jsonData=data.toString();
		// The dialog is closed before the code is read, so it goes away whichever branch runs,
		// including a code that none of the branches match.
		dismissProgress();
		 switch (action) {
		case ACTION_MODIFICATION_PASSWORD:
				try {
					String code = JsonUtils.getCode(jsonData);
					// Only SUCCESS closes the screen. NO_OLD_PWD and NO_AGREEMENT_PWD leave it
					// open for another try, and a parse failure lands in the catch with a generic
					// failure alert.
					if ("SUCCESS".equals(code)){
						showAlarmAndFinish(mContext,"修改成功！",this);
						user.setAccount(et_pwd_new.getText().toString());
					}else if("NO_OLD_PWD".equals(code)){
						showToast(mContext,"旧密码输入的错误");
					}else if("NO_AGREEMENT_PWD".equals(code)){
						showAlarm(mContext,	 " 两次密码输入不一致 ");
					}
				} catch (Exception e) {
					showAlarm(mContext, "修改失败");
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
		// Resume and pause are each reported to the analytics agent so its timing matches when
		// this screen is in front.
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}

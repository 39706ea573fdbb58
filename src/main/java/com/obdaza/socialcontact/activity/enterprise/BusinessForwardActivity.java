/*
 * Forwards a business item to one contact as a chat message, using the item and the contact passed
 * in the intent. The user types a note, and the commit button sends it through the injected
 * service. The service then calls back either sendMsgSuccessNoData or sendMsgException. On
 * success, two local message rows are written (the business card, then the typed text) and the
 * chat with that contact opens. The "business" and "user" extras are used without a null check
 * once the views are filled.
 */
package com.obdaza.socialcontact.activity.enterprise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdaza.anotation.MyMvc;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.contact.UserToUserChatActivity;
import com.obdaza.socialcontact.db.helper.MessageTableHelper;
import com.obdaza.socialcontact.model.BusinessInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.model.table.Message;
import com.obdaza.socialcontact.service.BusinessForwardService;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.socialcontact.utils.ToastManager;
import com.obdaza.utils.ImageLoaderUtil;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.util.Date;

public class BusinessForwardActivity extends MyBaseActivity implements
		View.OnClickListener {

	@TAInjectView(id = R.id.tv_title_bs)
	private TextView tv_title_bs;
	@TAInjectView(id = R.id.tv_content)
	private TextView tv_content;

	@TAInjectView(id = R.id.et_business_forward)
	private EditText et_business_forward;
	@TAInjectView(id = R.id.iv_logo)
	private ImageView iv_logo;
	@TAInjectView(id = R.id.btn_back)
	private ImageButton btn_back;
	@TAInjectView(id = R.id.tv_title_center)
	private TextView tv_title_center;

	@TAInjectView(id = R.id.btn_commit)
	private Button btn_commit;
	/**
	 * Item being forwarded: its id goes into the request, and its name, small picture and content
	 * go into the stored card row.
	 */
	private BusinessInfo business;
	@MyMvc
	private BusinessForwardService service;

	private Context mContext;
	/**
	 * Contact receiving the forward: its uid is sent with the request, stored as the sender fields
	 * of the local rows, and handed to the chat screen.
	 */
	private User user;
	/**
	 * Text captured at commit time and kept so the success callback stores exactly what was sent.
	 */
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		AppManager.getAppManager().addActivity(this);

		setContentView(R.layout.activity_business_forward);
	}

	@Override
	protected void afterSetContentView() {

		business = (BusinessInfo) getIntent().getSerializableExtra("business");
		user = (User) getIntent().getSerializableExtra("user");

		initDatas();
		initViews();
		addListener();
	}

	private void initDatas() {
		tv_title_center.setText("转发");
		ImageLoaderUtil.displayImage(business.getPicture(), iv_logo, ImageLoaderUtil.setImageRoundedOptions(false, 0,
                R.drawable.bg_intro_default, R.drawable.bg_intro_default, 0));
		VLog.e(this, "name=" + business.getName());
		tv_title_bs.setText(business.getName());
		// Two passes: the inner one turns escaped entities into literal tags (e.g. "&lt;b&gt;"
		// becomes "<b>"), and the outer one renders those tags.
		tv_content.setText(Html.fromHtml(Html.fromHtml(
                business.getContent()).toString()));
	}

	private void initViews() {
		btn_back.setVisibility(View.VISIBLE);
		tv_title_center.setVisibility(View.VISIBLE);
		btn_commit.setVisibility(View.VISIBLE);
	}

	private void addListener() {
		btn_back.setOnClickListener(this);
		btn_commit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Back returns RESULT_OK together with the launching intent unchanged.
			setResult(RESULT_OK, getIntent());
			AppManager.getAppManager().finishActivity(this);
			break;
		case R.id.btn_commit:
			content = et_business_forward.getText().toString();
			// Empty text shows a toast and sends nothing, so no progress dialog is left open.
			if (StringHelper.isEmpty(content)) {
				ToastManager.show(mContext, "转发信息不能为空!");
				break;
			}
			// This progress dialog is dismissed by whichever callback the service invokes.
			showProgress(mContext);
			// Arguments: receiver uid, the constant 1 as is, business id and the typed text.
			service.getSendMsgData(this, user.getUid(), 1, business.getId(),
					content);
			break;
		}
	}

	/**
	 * SUCCESS, FAILED, CONTENTNOTNULL and ERROR each get their own handling; any other state only
	 * dismisses the progress dialog and leaves the screen open.
	 */
	public void sendMsgSuccessNoData(String resultState) {
		dismissProgress();
		if ("SUCCESS".equals(resultState)) {
			showToast(mContext, "转发成功!");
			Message msg = new Message();
			msg.setState(1);
			msg.setType(1);
			msg.setUid(PreferencesUtils.getUser(mContext).getUid());
			msg.setFromUid(user.getUid());
			msg.setFromUname(user.getTrueName());
			if (user.getPhotoLarge() != null) {
				msg.setFromAvatar(user.getPhotoLarge());
			}
			// Stored in whole seconds, so for example 5,999 ms becomes 5.
			msg.setTime(new Date().getTime() / 1000);
			// One Message object is reused for both rows, and fields set in pass 0 (news title,
			// id, picture, content) are not reset before pass 1 sets record type 1 and the text.
			for (int i = 0; i < 2; i++) {
				if (i == 0) {
					msg.setRecordType(2);
					msg.setNewsTitle(business.getName());
					msg.setNewsId(business.getId());
					msg.setNewsPicture(business.getPicSmall());
					msg.setNewsContent(business.getContent());
				} else if (1 == i) {
					msg.setRecordType(1);
					msg.setContent(content);
				}
				MessageTableHelper.insert(mContext,
						msg);
			}
			VLog.e("this", "遍历插入完成");
			Intent intent = new Intent(this, UserToUserChatActivity.class);
			intent.putExtra("CONTACT", user);
			startActivity(intent);
			// Finished after starting the chat, so going back from the chat does not return to
			// this form.
			AppManager.getAppManager().finishActivity(this);
		} else if ("FAILED".equals(resultState)) {
			showToast(mContext, "转发失败!");
		} else if ("CONTENTNOTNULL".equals(resultState)) {
			showToast(mContext, "内容不能为空(不该出现)!");
		} else if ("ERROR".equals(resultState)) {
			showToast(mContext, "服务器出错!");
		}
	}

	/**
	 * Network or parse failure: the forward is abandoned and the screen closes after the toast.
	 */
	public void sendMsgException() {
		dismissProgress();
		showToast(mContext, "转发异常!");
		AppManager.getAppManager().finishActivity(this);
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

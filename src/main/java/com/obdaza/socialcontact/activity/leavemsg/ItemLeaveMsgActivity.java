/*
 * Posts a text message for an item whose type, id and name arrive as intent extras. The commit
 * button sends the text through LeaveMsgCommitService, which reports back through
 * getLeaveMsgSuccessNoData or getLeaveMsgException. Only a SUCCESS code ends the screen, returning
 * RESULT_OK.
 */
package com.obdaza.socialcontact.activity.leavemsg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obdaza.anotation.MyMvc;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.service.LeaveMsgCommitService;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.utils.StringHelper;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

/**
 * 给商讯（type 1）或活动（type 2）留言
 */
public class ItemLeaveMsgActivity extends MyBaseActivity implements View.OnClickListener {
	private Context mContext;
	@MyMvc
	private LeaveMsgCommitService leaveMsgCommitService;
	@TAInjectView(id = R.id.tv_name)
	private TextView tv_name;
	@TAInjectView(id = R.id.et_leave_message)
	private EditText et_leave_message;
	@TAInjectView(id = R.id.btn_commit_msg)
	private Button btn_commit_msg;
	/** 1 商讯, 2 活动 */
	private int type;
	/** 商讯或活动的id */
	private int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.activity_item_leave_msg);
	}

	@Override
	protected void afterSetContentView() {
		// Missing extras read as 0 for type and id, and are sent as they are.
		type = getIntent().getIntExtra("type", 0);
		id = getIntent().getIntExtra("id", 0);
		setTitleBar("留言");
		showBackBtn(this);
		// A missing name extra leaves the text view empty.
		tv_name.setText(getIntent().getStringExtra("name"));
		btn_commit_msg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_commit_msg:
			String content = et_leave_message.getText().toString();
			// Content is checked before the progress dialog is shown, so a rejected message never
			// leaves a dialog open.
			if (StringHelper.isEmpty(content)) {
				showToast(mContext, "留言内容不能为空!");
				break;
			}
			showProgress(mContext);
			// The text is sent as typed, without trimming.
			leaveMsgCommitService.getLeaveMsg(this, type, id, content);
			break;
		default:
			break;
		}
	}

	public void getLeaveMsgSuccessNoData(String code) {
		dismissProgress();
		if ("SUCCESS".equals(code)) {
			showToast(mContext, "留言成功!");
			// The launching intent is returned as the result data, so the caller gets back the
			// same type, id and name extras.
			setResult(RESULT_OK, getIntent());
			AppManager.getAppManager().finishActivity(this);
		} else if ("FAILED".equals(code)) {
			// Other codes only close the progress dialog; the screen stays open.
			showToast(mContext, "留言失败!");
		}
	}

	public void getLeaveMsgException() {
		dismissProgress();
		showToast(mContext, "留言异常!");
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

/*
 * Edits one short text, a personal signature or a name, and hands the trimmed text back to the
 * caller. The starting text arrives in the "MODIFI" extra; an intent action of "MODIFI" selects
 * signature mode with a 70-character limit, and any other action selects name mode with a
 * 10-character limit. A text watcher keeps the counter in step with the field, and tapping the
 * confirm button returns the text in the "MODIFI" extra with RESULT_OK. onCreate focuses the field
 * and posts a request to open the soft keyboard.
 */
package com.obdaza.socialcontact.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

/**个人修改
 */
public class UserModificationActivity extends MyBaseActivity implements View.OnClickListener {
	
	@TAInjectView(id = R.id.et_name)
	private EditText et_name;
	@TAInjectView(id = R.id.tv_count)
	private TextView tv_count;
	@TAInjectView(id = R.id.btn_with_text)
	private TextView btn_sure;
	
	private Context mContext;
	/**
	 * Latest text from onTextChanged; afterTextChanged reads only its length, so it relies on
	 * onTextChanged having run for the same edit.
	 */
	private CharSequence temp; 
	private int startCount;
	private int endCount;  
	private String countStr="";
	/**
	 * Set to 1 in signature mode; otherwise it stays 0 and the watcher shows the /10 counter.
	 */
	private int type;
	/**
	 * Starting text, read in afterSetContentView before initView uses it.
	 */
	String name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(UserModificationActivity.this);
		mContext = this;
		setContentView(R.layout.activity_edit_modify);
		// openImm does nothing unless the decor view already has a window token, so it runs once
		// et_name is attached to the window.
		this.et_name.requestFocus();
		this.et_name.setFocusable(true);
		this.et_name.setFocusableInTouchMode(true);
		this.et_name.post(new Runnable() {
			@Override
			public void run() {
				openImm(UserModificationActivity.this);
			}
		});
	}
	
	/**
	 * Static, so any activity can pass itself; a null activity, a missing decor view or a missing
	 * window token makes the call do nothing.
	 */
	public static void openImm(Activity context) {
		if (context != null) {
			View v = context.getWindow().peekDecorView();
			if (v != null && v.getWindowToken() != null) {
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				imm.showSoftInput(v, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}

	}
	
	@Override
	protected void afterSetContentView() {
	name=getIntent().getStringExtra("MODIFI");
	 showBackBtn(this);
	 this.btn_sure.setText("完成");
	 initView();
	}

	private void initView() {
		this.btn_sure.setOnClickListener(this);
		this.btn_sure.setVisibility(View.VISIBLE);
		try {
			// 根据传过来的参数用以区分是个性签名还是姓名---个性签名
			if ("MODIFI".equals(getIntent()
					.getAction())) {
				setTitleBar("个性签名编辑");
				type = 1;
				// The length filter caps text set in code, such as the setText below, as well as
				// typed text.
				et_name.setFilters(new InputFilter[] { new InputFilter.LengthFilter(70) });
				// The counter starts at the length of the passed text, e.g. "hello" gives "5/70";
				// if the extra is missing, name.length() throws and the catch below skips the
				// counter, the starting text and addListeners.
				countStr = name.length() + "/70";
			} else {
				et_name.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
				setTitleBar("姓名编辑");
				countStr = name.length() + "/10";
			}
			this.tv_count.setText(countStr);
			if (!StringHelper.isEmpty(name)) {
				this.et_name.setText(name);
			}
			// Added after setText, so the starting text does not pass through the watcher; the
			// counter comes from countStr instead.
			addListeners();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addListeners() {
		this.et_name.addTextChangedListener(new TextWatcher() {
					
					   @Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
						   UserModificationActivity.this.temp = s;
							VLog.i(this, "改变中");
						}
						
						@Override
						public void beforeTextChanged(CharSequence s, int start,
								int count, int after) {
							VLog.i(this, "改变前");
						}
						
						@Override
						public void afterTextChanged(Editable s) {
							// Uses the same limits as initView: e.g. 12 characters in signature
							// mode shows "12/70", and in name mode "12/10".
							if (1 == type) {
								tv_count.setText(temp.length() + "/70");
							} else {
								tv_count.setText(temp.length() + "/10");
							}
							VLog.i(this, "改变后");
						}	
				}
		);
	}

	@Override
	public void onClick(View v) {
	switch (v.getId()) {
	case R.id.btn_with_text:
		Intent intent = new Intent(mContext, UserPersonalRecordActivity.class);
		// Trimmed before the empty check and before it is returned, so leading and trailing spaces
		// never reach the caller.
		String name  = this.et_name.getText().toString().trim();
		if (!StringHelper.isEmpty(name)) {
			intent.putExtra("MODIFI", name);
			// The result is set only when the text passes the empty check; a tap on empty input
			// leaves the result as it was and only shows a toast.
			setResult(RESULT_OK, intent);
			hideInputMethod(mContext, this, true);
		}else {
			showToast(mContext, "您还没有输入内容");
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

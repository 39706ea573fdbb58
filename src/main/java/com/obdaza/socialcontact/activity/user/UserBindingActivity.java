/*
 * Shows a list of enterprise bindings and lets the user switch each entry on or off. After the
 * layout is set, afterSetContentView titles the screen, asks userBindingService for the enterprise
 * data while a progress dialog shows, and wires the back button. getData fills the ListView
 * through UserBindingAdapter, whose choose callback sends cancleEnterprise for the picked row.
 * getFailed, requestException and the methods ending in 1 each close the progress dialog, and all
 * but getData1 report the outcome in a toast. refresh repeats the data request.
 */
package com.obdaza.socialcontact.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.obdaza.anotation.MyMvc;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.adapter.UserBindingAdapter;
import com.obdaza.socialcontact.model.EnterpriseInfo;
import com.obdaza.socialcontact.service.UserBindingService;
import com.obdaza.socialcontact.utils.AppManager;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class UserBindingActivity extends MyBaseActivity implements View.OnClickListener {
	@MyMvc
	private UserBindingService userBindingService;
	@TAInjectView(id = R.id.btn_back)
	private ImageButton btn_back;
	@TAInjectView(id = R.id.tv_title_center)
	private TextView tv_title_center;
	@TAInjectView(id = R.id.listview)
	private ListView listview;
	private UserBindingAdapter mAdapter;
	/** 上下文 **/
	private Context mContext;
	/**
	 * Request code written on every toggle just before cancleEnterprise is sent; a later toggle
	 * overwrites it.
	 */
	private int action;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so anything the base class runs during that call that reads
		// mContext gets this activity rather than null.
		mContext=this;
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.activity_user_binding);
	}

	@Override
	protected void afterSetContentView() {
		initViews();
		initDatas();
		addListener();
	}

	private void initViews() {
		btn_back.setVisibility(View.VISIBLE);
		tv_title_center.setVisibility(View.VISIBLE);
		tv_title_center.setText("我要绑定");
	}
	
	/**
	 * Also run from refresh, so each refresh shows the progress dialog again and requests the
	 * whole list again.
	 */
	private void initDatas() {
		if (userBindingService != null) {
			showProgress(mContext);
			userBindingService.getEnterpriseData(this);
		}
	}
	
	private void addListener() {
		btn_back.setOnClickListener(this);
	}


	/**
	 * Each call replaces the adapter; the callback captures this call's list, so row positions
	 * always refer to it and not to a later list.
	 */
	public void getData(final List<EnterpriseInfo> list) {
		dismissProgress();
		mAdapter=new UserBindingAdapter(mContext, list, new UserBindingAdapter.MoveCallBack() {
			
			@Override
			public void choose(int position, boolean on) {
				// Each toggle opens a progress dialog that stays up until a later dismissProgress
				// call, as in getData1, getFailed1 or requestException1.
				showProgress(mContext);
				if (on) {					
					action=1;
				}else {
					action=2;
				}
				// position indexes the list given to getData, so it must be within that list's
				// bounds. action is 1 when on is true, else 2.
				userBindingService.cancleEnterprise(UserBindingActivity.this, list.get(position).getId(),list.get(position).getIdentify(), action);
				
			}
		});
		listview.setAdapter(mAdapter);
	}
	
	/**
	 * Because equals is called on the constants, a null result never throws; null or any code
	 * other than the two known ones, e.g. "TIMEOUT", reaches the server-error toast.
	 */
	public void getFailed(String result) {
		dismissProgress();
		if ("NO_DATAS".equals(result)) {
			showToast(mContext, "暂无数据!");
		} else if ("FAILED".equals(result)) {
			showToast(mContext, "访问失败!");
		} else {
			showToast(mContext, "服务器出错!");
		}
	}
	
	public void requestException() {
		dismissProgress();
		showToast(mContext, "访问异常!");
	}


	public void getData1() {
		dismissProgress();
	}


	/**
	 * Unlike getFailed, an unknown code or null shows no toast at all, though the progress dialog
	 * is still dismissed first.
	 */
	public void getFailed1(String result) {
		try {
			dismissProgress();
			if("NO_DATAS".equals(result)){
		 		showToast(mContext, "暂无数据!");	
		 	}
		 	else if("FAILED".equals(result)){
		 		showToast(mContext, "访问失败!");
		 	}
			else if ("NO_DATAS".equals(result)) {
				showToast(mContext, "无数据");
			}else if ("VIP_NOAUTHORIZATION".equals(result)) {
				showToast(mContext, "对不起，您无权限申请!");
			}else if ("VIP_ISEMPLOYEE".equals(result)) {
				showToast(mContext, "已是员工,不可以申请为会员!");
			} else if("VIP_SUCCESS_CANCEL".equals(result)){
				this.showToast(mContext, "取消会员成功!");
			} else if("VIP_SUCCESS_BEING".equals(result)){
				this.showToast(mContext, "绑定会员成功!");
			} else if("VIP_UNDERREVIEW".equals(result)){
				this.showToast(mContext, "正在审核...");
			} else if("VIP_REJECTED".equals(result)){
				this.showToast(mContext, "已拒绝您的会员申请!");
			}else if ("EMPLOYEE_NOTINCONTACT".equals(result)) {
				this.showToast(mContext, "申请员工失败,请确认您是否在此企业!");
			}else if ("EMPLOYEE_SUCCESS_CANCEL".equals(result)) {
				this.showToast(mContext, "取消员工成功");
			}else if ("EMPLOYEE_SUCCESS_BEING".equals(result)) {
				this.showToast(mContext, "绑定员工成功!");
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
	

	public void requestException1() {
		dismissProgress();
		showToast(mContext, "访问异常!");
	}	

	@Override
	public void refresh(View v) {
		super.refresh(v);
		initDatas();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// The launching intent is returned as is.
			setResult(RESULT_OK, getIntent());
			// Finishes through AppManager, the same manager the activity was added to in onCreate.
			AppManager.getAppManager().finishActivity(UserBindingActivity.this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The TCAgent pause and resume calls follow the activity lifecycle, each made after the
		// matching super call.
		TCAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}
}

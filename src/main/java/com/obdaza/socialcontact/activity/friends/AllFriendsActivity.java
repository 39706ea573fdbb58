/*
 * Shows friends grouped in an expandable list and hands a picked friend, together with the
 * business item this screen was started with, to BusinessForwardActivity. The BusinessInfo from
 * the "business" extra is kept for the whole lifetime of the screen. The friend list is requested
 * once from AllFriendService. getAllFriendsListData builds the adapter from the reply, and the
 * failure and exception handlers only clear the progress dialog and show a toast.
 */
package com.obdaza.socialcontact.activity.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obdaza.anotation.MyMvc;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.enterprise.BusinessForwardActivity;
import com.obdaza.socialcontact.adapter.SocialFriendsAdapter;
import com.obdaza.socialcontact.model.BusinessInfo;
import com.obdaza.socialcontact.model.SocialFriendsInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.AllFriendService;
import com.obdaza.socialcontact.utils.AppManager;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *@title  AllFriendsActivity.java
 *@description //全部好友列表
 */
public class AllFriendsActivity extends MyBaseActivity implements View.OnClickListener{
	private Context mContext;
	@MyMvc
	private AllFriendService allFriendService;
	@TAInjectView(id = R.id.elist)
	private ExpandableListView eListView;
	@TAInjectView(id=R.id.btn_back)
	private ImageButton btn_back;
	private SocialFriendsAdapter adapter;
	@TAInjectView(id = R.id.tv_title_center)
	private TextView tv_title_center;
	List<SocialFriendsInfo> mDatas = new ArrayList<SocialFriendsInfo>();
	
	/**
	 * Read from the "business" extra and passed on as-is with every child click; it is null if the
	 * extra is absent.
	 */
	private BusinessInfo business;
	private String content;
	private final static int SEND_MSG_TO_FRIEND = 2020;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.activity_all_friends);
	}

	@Override
	protected void afterSetContentView() {
		business = (BusinessInfo) getIntent().getSerializableExtra("business");
		initDatas();
		initViews();
		addListener();
	}

	private void initDatas() {
		// With no injected service, nothing is requested and no progress dialog is shown.
		if(allFriendService!=null){
			showProgress(mContext);
			allFriendService.getAllListData(this);
		}
	}

	private void initViews() {
		btn_back.setVisibility(View.VISIBLE);
		tv_title_center.setVisibility(View.VISIBLE);
		tv_title_center.setText("好友列表");
	}
	
	private void addListener() {
		btn_back.setOnClickListener(this);
		eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				try {
					// Each child is cast to User. A failed cast, or any other failure here, is
					// only printed and no screen opens.
					User user = (User) adapter.getChild(groupPosition, childPosition);
					Intent intent = new Intent(mContext,BusinessForwardActivity.class);
					intent.putExtra("business", business);
					intent.putExtra("user", user);
					startActivityForResult(intent, SEND_MSG_TO_FRIEND);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returning false reports the click as not consumed to ExpandableListView.
				return false;
			}
		});
	}
	
	/**
	 * Each reply builds a new adapter and replaces the old one rather than updating it.
	 */
	public void getAllFriendsListData(List<SocialFriendsInfo> list) {
		dismissProgress();
		adapter = new SocialFriendsAdapter(mContext, list);
		eListView.setAdapter(adapter);
	}

	public void getAllFriendsListFailed(String code) {
		dismissProgress();
		// Codes other than NO_DATAS and FAILED only dismiss the progress dialog.
		if ("NO_DATAS".equals(code)) {
			showToast(mContext, "暂无数据!");
		} else if ("FAILED".equals(code)) {
			showToast(mContext, "访问失败!");
		}
	}

	public void getAllFriendsListException() {
		dismissProgress();
		showToast(mContext, "获取好友数据异常!");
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			Intent intent = getIntent();
			// Hands the launching intent back unchanged with RESULT_OK before closing through
			// AppManager.
			setResult(RESULT_OK, intent);
			AppManager.getAppManager().finishActivity(AllFriendsActivity.this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent datas) {
		
	}
}

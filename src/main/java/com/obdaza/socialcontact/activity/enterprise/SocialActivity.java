/*
 * Shows a paged, pull-to-refresh list of enterprise entries for the category given in the "type"
 * extra, and opens EnterpriseIndexActivity for a tapped row. Each load passes this activity, the
 * type and the current page to SocialService. getData, getFailes and requestException handle the
 * outcome, and all three first clear the progress dialog and the list's loading indicators. The
 * page counter is the shared state: onRefresh resets it to 1 and onLoadMore increments it before
 * requesting. The failure paths step it back so the next load asks for the same page again.
 */
package com.obdaza.socialcontact.activity.enterprise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdaza.anotation.MyMvc;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.adapter.HomePageSocialAdapter;
import com.obdaza.socialcontact.model.EnterpriseInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.EnterpriseIndexService;
import com.obdaza.socialcontact.service.SocialService;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.socialcontact.view.XListView;
import com.obdaza.utils.RequestUtil;
import com.obdaza.utils.VLog;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 *@title SocialActivity.java 
 *@description 商会社团
 */
public class SocialActivity extends MyBaseActivity implements XListView.IXListViewListener,View.OnClickListener{
	@TAInjectView(id=R.id.listview)
	private XListView listview;
	@TAInjectView (id = R.id.nodatas_group)
	private LinearLayout nodatas_group;
	
	@MyMvc
	EnterpriseIndexService enterpriseIndexService;
	@MyMvc
	private SocialService socialService;
	private HomePageSocialAdapter mAdapter;
	private EnterpriseInfo enterprise;
	/**
	 * Backing list handed to mAdapter. Page 1 replaces its contents and later pages append to it,
	 * so the adapter built on page 1 sees every later page.
	 */
	private List<EnterpriseInfo> datas  = new ArrayList<EnterpriseInfo>();
	/**
	 * Category from the launching intent, sent unchanged with every request.
	 */
	private int type;
	/**
	 * A 1-based page number, changed before each request so the result handlers see the page that
	 * was asked for.
	 */
	private int page = 1;
	private Context mContext;
	private User user;
	@TAInjectView(id=R.id.btn_back)
	private ImageButton btn_back;
	@TAInjectView(id = R.id.tv_title_center)
	private TextView tv_title_center;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registered with AppManager so the back button can close this screen through
		// finishActivity.
		AppManager.getAppManager().addActivity(this);
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_social);
	}

	@Override
	protected void afterSetContentView() {
		
		user = PreferencesUtils.getUser(mContext);
		// The launching intent must carry extras; getInt gives 0 when "type" is absent.
		type = getIntent().getExtras().getInt("type");
		initDatas();
		initViews();
		addListener();
	}

	private void initViews() {
		btn_back.setVisibility(View.VISIBLE);
		tv_title_center.setVisibility(View.VISIBLE);
		tv_title_center.setText("商会社团");
	}

	private void initDatas() {
		// When the service was not injected, nothing is requested and no progress dialog appears.
		if(socialService!=null){
			showProgress(mContext);
			socialService.getEnterpriseData(this,type,page);
		}
	}

	private void addListener() {
		btn_back.setOnClickListener(this);
		listview.setPullLoadEnable(true);
		listview.setPullRefreshEnable(true);
		listview.setXListViewListener(this);
		// The refresh label starts at the moment the listeners are attached.
		listview.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					if(datas==null){
						showAlarm(mContext, "无企业信息！");
					}else{
						// position - 1 skips the list header
						EnterpriseInfo enterprise = datas.get(position-1);
						Intent intent = new Intent(mContext, EnterpriseIndexActivity.class);
						intent.putExtra("id", enterprise.getId());
						startActivityForResult(intent, 38769);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void getData(List<EnterpriseInfo> list){
		dismissProgress();
		listview.stopLoadMore();
		listview.stopRefresh();
		List<EnterpriseInfo> allList = list;
		if(allList !=null && allList.size() > 0){
			// Page 1 rebuilds the adapter over the cleared list. Later pages append and notify the
			// existing adapter, which must already exist from an earlier page-1 result.
			if(page==1){
				this.datas.clear();
				this.datas.addAll(allList);
				mAdapter = new HomePageSocialAdapter(mContext,datas);
				listview.setAdapter(mAdapter);
			}else{
				if(RequestUtil.PAGE_SIZE > allList.size()){
					showToast(mContext, "已经是最后一页");
				}
				datas.addAll(allList);
				mAdapter.notifyDataSetChanged();
			}
			listview.invalidate();
			// A short page means the end of the data. For example, if PAGE_SIZE is 20, a reply of
			// 12 items turns pull-to-load off and a full 20 keeps it on.
			if(RequestUtil.PAGE_SIZE > allList.size()){
				listview.setPullLoadEnable(false);
			}else{
				listview.setPullLoadEnable(true);
			}
			VLog.i(this, "企业列表："+datas.toString());
		}else{
			showToast(mContext, "暂无数据！");
		}
	}
	
	public void getFailes(String code) {
		dismissProgress();
		listview.stopLoadMore();
		listview.stopRefresh();
		// NO_DATAS stops further loading but keeps the page counter. Codes other than these two
		// only clear the indicators.
		if ("NO_DATAS".equals(code)) {
			showToast(mContext, "暂无数据!");
			listview.setPullLoadEnable(false);
		} else if ("FAILED".equals(code)) {
			showToast(mContext, "访问失败");
			// Rolls back a failed load-more so the next attempt repeats it; page never drops below
			// 1.
			if (page > 1) {
				page--;
			}
		}
	}

	public void requestException() {
		dismissProgress();
		listview.stopLoadMore();
		listview.stopRefresh();
		// After onLoadMore raised page to 3, an exception sets it back to 2. On page 1 it stays at
		// 1.
		if (page > 1) {
			page--;
		}
		showToast(mContext, "访问异常!");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Returns the launching intent unchanged as the result.
			setResult(RESULT_OK, getIntent());
			AppManager.getAppManager().finishActivity(SocialActivity.this);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	@Override
	public void refresh(View view) {
		// Re-requests the current page without resetting it to 1.
		super.refresh(view);
		initDatas();
	}
	@Override
	public void onRefresh() {
		// A pull-down refresh always starts again from the first page, which makes getData replace
		// the list.
		page = 1;
		initDatas();
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request so getData takes the append branch.
		page++;
		initDatas();
	}
	@Override
	public void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}
}

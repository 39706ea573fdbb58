/*
 * Shows the companies the user follows as a paged pull-to-refresh list. initDatas asks
 * MyAttentionService for the current page; pulling down resets page to 1 and pulling up advances
 * it. getData takes a fetched page, while getFailes and requestException handle a failed fetch.
 * All three close the progress dialog and both pull animations, and the two failure paths step
 * page back. Tapping a row opens that company's page, keyed by its id.
 */
package com.obdaza.socialcontact.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obdaza.anotation.MyMvc;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.enterprise.EnterpriseIndexActivity;
import com.obdaza.socialcontact.adapter.HomePageSocialAdapter;
import com.obdaza.socialcontact.model.EnterpriseInfo;
import com.obdaza.socialcontact.service.MyAttentionService;
import com.obdaza.socialcontact.utils.AppManager;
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
 * 我的关注
 */
public class MyAttentionActivity extends MyBaseActivity implements XListView.IXListViewListener, View.OnClickListener {
	/**上下文*/
	private Context mContext;
	/**本类所需的Service*/
	@MyMvc
	private MyAttentionService myAttentionService;
	/**视图*/
	@TAInjectView(id = R.id.listview)
	private XListView xListView;

	/**企业数据集合*/
	private List<EnterpriseInfo> datas = new ArrayList<EnterpriseInfo>();
	/**页码*/
	private int page = 1;
	/**HomePageSocialAdapter*/
	private HomePageSocialAdapter mAdapter;
	
	/**标识跳转我的关注企业数据界面*/
	public static final int MY_REQUIREMENT_REQUEST_CODE = 0x000075C1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		// 添加到Activity容器中
		AppManager.getAppManager().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_attention);
	}

	@Override
	protected void afterSetContentView() {
		initDatas();
		initViews();
		addListener();
	}

	/**
	 * 初始化界面
	 * 
	 */
	private void initViews() {
		setTitleBar("我的关注");
		showBackBtn(this);
	}

	/**
	 * 初始化数据
	 * 
	 */
	private void initDatas() {
		// Without the service nothing is fetched and no progress is shown; with it, the page field
		// decides which page is asked for.
		if (myAttentionService != null) {
			showProgress(mContext);
			myAttentionService.getEnterpriseData(MyAttentionActivity.this, page);
		}
	}

	/**
	 * 添加监听事件
	 * 
	 */
	private void addListener() {
		// Both pull directions start enabled; getData turns pull-up off once a short page shows
		// the end of the list.
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(this);
		xListView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date()));
		
		//列表上设置监听事件
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					if (datas == null) {
						showAlarm(mContext, "无企业信息！");
					} else {
						// List positions run one ahead of datas, so row 1 maps to datas index 0.
						EnterpriseInfo enterprise = datas.get(position - 1);
						Intent intent = new Intent(mContext,
								EnterpriseIndexActivity.class);
						// Only the company id is passed; the request code is not acted on here,
						// because onActivityResult is empty.
						intent.putExtra("id", enterprise.getId());
						getActivity().startActivityForResult(intent, MY_REQUIREMENT_REQUEST_CODE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * 获取网络请求到的企业数据
	 * 
	 */
	public void getData(List<EnterpriseInfo> list) {
		dismissProgress();
		xListView.stopLoadMore();
		xListView.stopRefresh();
		List<EnterpriseInfo> allList = list;
		if (allList != null && allList.size() > 0) {
			// Page 1 means a first load or a refresh, so datas is replaced and a new adapter is
			// set. This also makes sure mAdapter exists before a later page appends to it.
			if (page == 1) {
				datas.clear();
				datas.addAll(allList);
				mAdapter = new HomePageSocialAdapter(mContext, datas);
				xListView.setAdapter(mAdapter);
			} else {
				// A page shorter than RequestUtil.PAGE_SIZE is taken as the last one. For example,
				// with a size of 10, a page of 7 items is appended, the toast shows, and pull-up
				// is switched off below.
				if (RequestUtil.PAGE_SIZE > allList.size()) {
					showToast(mContext, "已经是最后一页");
				}
				datas.addAll(allList);
				mAdapter.notifyDataSetChanged();
			}
			xListView.invalidate();
			// This runs on every non-empty page, page 1 included, so a short first page also stops
			// pull-up.
			if (RequestUtil.PAGE_SIZE > allList.size()) {
				xListView.setPullLoadEnable(false);
			} else {
				xListView.setPullLoadEnable(true);
			}
			VLog.i(this, "企业列表：" + datas.toString());
		} else {
			// An empty or null list leaves datas and the adapter as they were and only shows a
			// toast.
			showToast(mContext, "暂无数据！");
		}
	}

	/**
	 * 获取企业信息失败
	 * 
	 */
	public void getFailes(String code) {
		dismissProgress();
		xListView.stopLoadMore();
		xListView.stopRefresh();
		if ("NO_DATAS".equals(code)) {
			showToast(mContext, "暂无数据!");
			// On page 1 the old rows are cleared and a new empty adapter is set, so a refresh with
			// no data shows an empty list instead of the earlier rows.
			if (page == 1) {
				datas.clear();
				xListView.setAdapter(mAdapter = new HomePageSocialAdapter(mContext, datas));
			}
		} else if ("FAILED".equals(code)) {
			showToast(mContext, "访问失败");
		}
		// the page asked for did not come: the next load-more asks for it again
		if (page > 1) {
			page--;
		}
	}

	/**
	 * 获取企业信息异常
	 * 
	 */
	public void requestException() {
		dismissProgress();
		xListView.stopLoadMore();
		xListView.stopRefresh();
		showToast(mContext, "访问异常!");
		if (page > 1) {
			page--;
		}
	}

	@Override
	public void refresh(View v) {
		super.refresh(v);
		initDatas();
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onRefresh() {
		// Resetting to 1 makes getData replace datas instead of appending to it.
		page = 1;
		initDatas();
	}

	@Override
	public void onLoadMore() {
		// Advanced before the fetch; both failure paths step it back, so the same page is asked
		// for again next time.
		page++;
		initDatas();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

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

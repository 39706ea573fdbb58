/*
 * Shows the user's collected business news and events as a paged pull-to-refresh list fed by
 * MyCollectionService. Page 1 replaces datas and builds a new adapter, later pages append, and a
 * short page turns pull-up off. The failure and exception paths step page back. A tapped row opens
 * a detail screen chosen by its type and passes along the item and its list position. When that
 * screen returns RESULT_OK, onActivityResult writes the returned item back into the same row.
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
import com.obdaza.socialcontact.activity.enterprise.BusinessDetailActivity;
import com.obdaza.socialcontact.activity.enterprise.PartyDetailActivity;
import com.obdaza.socialcontact.adapter.HomePageActivityAdapter;
import com.obdaza.socialcontact.model.ActivityInfo;
import com.obdaza.socialcontact.service.MyCollectionService;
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
 * 我的收藏
 */
public class MyCollectionActivity extends MyBaseActivity implements
		XListView.IXListViewListener, View.OnClickListener {
	/** 上下文 */
	private Context mContext;
	/** 本类所需的Service */
	@MyMvc
	private MyCollectionService myCollectionService;
	/** 视图 */
	@TAInjectView(id = R.id.listview)
	private XListView xListView;

	/** ActivityInfo数据集合 */
	public List<ActivityInfo> datas = new ArrayList<ActivityInfo>();
	/** 页码 */
	private int page = 1;
	/** HomePageActivityAdapter适配器 */
	public HomePageActivityAdapter mAdapter;

	/**
	 * The item tapped most recently; it is set on each row click before a detail screen opens.
	 */
	private ActivityInfo info;

	/** 标识跳转商讯或活动详情界面 */
	public static final int MYCOLLECTION_ACTIVITIES_REQUEST_CODE = 0x0000A36D;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		// 添加到Activity容器中
		AppManager.getAppManager().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collection);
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
		setTitleBar("我的收藏");
		showBackBtn(this);
	}

	/**
	 * 初始化数据
	 * 
	 */
	private void initDatas() {
		if (myCollectionService != null) {
			showProgress(mContext);
			// The page is the only argument that changes; the two trailing zeros are the same for
			// every call from this screen.
			myCollectionService.getAllListData(MyCollectionActivity.this,page, 0, 0);
		}
	}

	/**
	 * 添加事件
	 * 
	 */
	private void addListener() {
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(this);
		xListView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date()));

		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions run one ahead of datas, so row 1 is datas index 0; the unadjusted
				// position is what goes into the intent.
				info = datas.get(position - 1);
				int type = info.getType();
				// Type 1 opens the business detail and type 2 the party detail; any other type
				// does nothing on tap.
				if (1 == type) {
					Intent intent = new Intent(MyCollectionActivity.this,
							BusinessDetailActivity.class);
					intent.putExtra("activityInfo", info);
					// The same list position comes back in onActivityResult, which subtracts one
					// to find the row to replace.
					intent.putExtra("position", position);
					getActivity()
							.startActivityForResult(intent, MYCOLLECTION_ACTIVITIES_REQUEST_CODE);
				} else if (2 == type) {
					Intent intent = new Intent(MyCollectionActivity.this,
							PartyDetailActivity.class);
					intent.putExtra("activityInfo", info);
					intent.putExtra("position", position);
					getActivity()
							.startActivityForResult(intent, MYCOLLECTION_ACTIVITIES_REQUEST_CODE);
				}
			}
		});
	}

	/**
	 * 获取商讯或者活动列表
	 * 
	 */
	public void getAllListData(List<ActivityInfo> list) {
		dismissProgress();
		xListView.stopLoadMore();
		xListView.stopRefresh();
		List<ActivityInfo> allList = list;
		// Unlike the attention list, an empty or null page gives no toast here; it only ends the
		// progress dialog and the pull animations.
		if (allList != null && allList.size() > 0) {
			if (page == 1) {
				datas.clear();
				datas.addAll(allList);
				mAdapter = new HomePageActivityAdapter(mContext, datas);
				xListView.setAdapter(mAdapter);
			} else {
				// A page shorter than RequestUtil.PAGE_SIZE is read as the last one. For example,
				// with a size of 20, getting 5 items appends them, shows the toast and disables
				// pull-up.
				if (RequestUtil.PAGE_SIZE > allList.size()) {
					showToast(mContext, "已经是最后一页");
				}
				datas.addAll(allList);
				mAdapter.notifyDataSetChanged();
			}
			xListView.invalidate();
			if (RequestUtil.PAGE_SIZE > allList.size()) {
				xListView.setPullLoadEnable(false);
			} else {
				xListView.setPullLoadEnable(true);
			}
			VLog.i(this, "商讯或者活动列表：" + datas.toString());
		}
	}

	public void getAllListFailed(String code) {
		dismissProgress();
		xListView.stopLoadMore();
		xListView.stopRefresh();
		if ("NO_DATAS".equals(code)) {
			showToast(mContext, "暂无数据!");
			if (page == 1) {
				datas.clear();
				xListView.setAdapter(mAdapter = new HomePageActivityAdapter(mContext, datas));
			}
			// NO_DATAS turns pull-up off on any page, since there is nothing further to load.
			xListView.setPullLoadEnable(false);
		} else if ("FAILED".equals(code)) {
			showToast(mContext, "访问失败!");
		}
		// the page asked for did not come: the next load-more asks for it again
		if (page > 1) {
			page--;
		}
	}

	public void requestGetAllListException() {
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
		// Back to 1, so the next getAllListData replaces datas instead of appending.
		page = 1;
		initDatas();
	}

	@Override
	public void onLoadMore() {
		// Moved ahead before the request; the failure and exception paths move it back.
		page++;
		initDatas();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// 详情页只在返回键时带回结果，按请求码更新对应的行
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case MYCOLLECTION_ACTIVITIES_REQUEST_CODE: {
			ActivityInfo activityInfo = (ActivityInfo) data
					.getSerializableExtra("activityInfo");
			int position = data.getIntExtra("position", 0);
			// position is the list row sent with the intent, one ahead of the datas index, so row
			// 3 updates datas index 2. The row is replaced in place and the adapter is told to
			// redraw.
			datas.set(position - 1, activityInfo);
			mAdapter.notifyDataSetChanged();
			break;
		}
		default:
			break;
		}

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

/*
 * Shows a paged list of messages in an XListView. afterSetContentView reads iType, type, id and
 * name from the intent, builds the adapter and loads page 1 through initDatas, which picks one of
 * three LeaveMsgService calls by iType. Each call has its own data, failed and exception
 * callbacks, and all of them funnel into showData, showFailed and showException. Pull-to-refresh
 * resets page to 1, load-more advances it, and a follow from the adapter reloads the list on
 * success.
 */
package com.obdaza.socialcontact.activity.leavemsg;

import android.content.Context;
import android.os.Bundle;

import com.obdaza.anotation.MyMvc;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.adapter.LeaveMsgAdapter;
import com.obdaza.socialcontact.model.FollowPerson;
import com.obdaza.socialcontact.model.LeaveMsgInfo;
import com.obdaza.socialcontact.service.LeaveMsgService;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.socialcontact.view.XListView;
import com.obdaza.utils.RequestUtil;
import com.obdaza.utils.StringHelper;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 留言记录：iType 2 为个人中心的我的留言记录，iType 3 为商讯/活动详情页的留言跟进
 */
public class LeaveMsgActivity extends MyBaseActivity implements
		XListView.IXListViewListener, LeaveMsgAdapter.FollowCallBack {
	private Context mContext;
	@MyMvc
	private LeaveMsgService leaveMsgService;
	@TAInjectView(id = R.id.listview)
	private XListView xListView;

	/**
	 * Shared with the adapter; showData clears it only for page 1 and appends otherwise.
	 */
	private List<LeaveMsgInfo> datas = new ArrayList<LeaveMsgInfo>();
	private LeaveMsgAdapter mAdapter;
	/** 页码 */
	private int page = 1;
	/** 显示方式，同LeaveMsgAdapter的type */
	private int iType;
	/** 1 商讯, 2 活动 */
	private int type;
	/** 商讯或活动的id */
	private int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.activity_leave_msg);
	}

	@Override
	protected void afterSetContentView() {
		iType = getIntent().getIntExtra("iType", 0);
		type = getIntent().getIntExtra("type", 0);
		id = getIntent().getIntExtra("id", 0);
		String name = getIntent().getStringExtra("name");
		// An empty or missing name falls back to the default title.
		setTitleBar(StringHelper.isEmpty(name) ? "消息记录" : name);
		showBackBtn(this);
		mAdapter = new LeaveMsgAdapter(mContext, datas, this);
		// The adapter's display type is the same iType that picks the request in initDatas.
		mAdapter.setType(iType);
		xListView.setAdapter(mAdapter);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(this);
		// The refresh label starts at the time the screen opened.
		xListView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		initDatas();
	}

	private void initDatas() {
		// Without an injected service nothing loads and the list stays empty.
		if (leaveMsgService == null) {
			return;
		}
		showProgress(mContext);
		// Any iType other than 2 or 3, including 0 when the extra is missing, takes the last
		// branch.
		if (2 == iType) {
			// ac=social_myLeaveMessageHistory → getHistoryMsgMyselfData
			leaveMsgService.getFollowMsg(this, page);
		} else if (3 == iType) {
			// ac=social_leaveMessageHistory → getHistoryMsgData
			leaveMsgService.getLeaveMsgHistory(this, type, id, page);
		} else {
			// ac=social_followMessageHistory → getFollowMsgData
			leaveMsgService.getHistoryMsgMyself(this, type, id, page);
		}
	}

	private void showData(List<LeaveMsgInfo> list) {
		dismissProgress();
		// Both stop calls are made whatever started the load, so neither the refresh nor the
		// load-more spinner stays open.
		xListView.stopLoadMore();
		xListView.stopRefresh();
		// Page 1 replaces the list and later pages append: after a refresh and two load-mores,
		// datas holds pages 1, 2 and 3 in order.
		if (page == 1) {
			datas.clear();
		}
		if (list != null) {
			datas.addAll(list);
		}
		mAdapter.notifyDataSetChanged();
		// Load-more stays on only while a full page came back; a null page or one shorter than
		// RequestUtil.PAGE_SIZE marks the end.
		xListView.setPullLoadEnable(list != null && list.size() >= RequestUtil.PAGE_SIZE);
	}

	private void showFailed(String code) {
		dismissProgress();
		xListView.stopLoadMore();
		xListView.stopRefresh();
		if ("NO_DATAS".equals(code)) {
			showToast(mContext, "暂无数据!");
			// No data turns load-more off; pull-to-refresh stays available.
			xListView.setPullLoadEnable(false);
		} else if ("FAILED".equals(code)) {
			showToast(mContext, "访问失败!");
		}
	}

	private void showException() {
		dismissProgress();
		xListView.stopLoadMore();
		xListView.stopRefresh();
		showToast(mContext, "访问异常!");
	}

	/**
	 * The three data callbacks differ only in which request they answer, and all share showData;
	 * the failed and exception callbacks below pair up the same way.
	 */
	public void getHistoryMsgData(List<LeaveMsgInfo> list) {
		showData(list);
	}

	public void getHistoryMsgMyselfData(List<LeaveMsgInfo> list) {
		showData(list);
	}

	public void getFollowMsgData(List<LeaveMsgInfo> list) {
		showData(list);
	}

	public void getHistoryMsgFailed(String code) {
		showFailed(code);
	}

	public void getHistoryMsgMyselfFailed(String code) {
		showFailed(code);
	}

	public void getFollowMsgFailed(String code) {
		showFailed(code);
	}

	public void getHistoryMsgException() {
		showException();
	}

	public void getHistoryMsgMyselfException() {
		showException();
	}

	public void getFollowMsgException() {
		showException();
	}

	/**
	 * 跟进留言的结果，成功后刷新列表
	 */
	public void getFollow(String code) {
		dismissProgress();
		if ("SUCCESS".equals(code)) {
			showToast(mContext, "跟进成功!");
			// A successful follow reloads from page 1, replacing the list.
			onRefresh();
		} else {
			showToast(mContext, "跟进失败!");
		}
	}

	public void getFollowException() {
		dismissProgress();
		showToast(mContext, "跟进异常!");
	}

	/**
	 * 跟进：给留言人发送跟进消息
	 */
	@Override
	public void follow(int position, LeaveMsgInfo msgInfo) {
		showProgress(mContext);
		// The follow goes to the message's uid with this screen's type and id; the row position
		// isn't used.
		leaveMsgService.getFollow(this, msgInfo.getUid(), type, id);
	}

	/**
	 * 跟进人没有uid，无法打开会话
	 */
	@Override
	public void talk(int position, List<FollowPerson> datas) {
	}

	@Override
	public void onRefresh() {
		// Reset before loading so showData clears the list instead of appending.
		page = 1;
		initDatas();
	}

	@Override
	public void onLoadMore() {
		// Advanced before the request, so initDatas sends the new page number.
		page++;
		initDatas();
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

/*
 * Shows a paged list of activity and news items on the home page, with load-more and a filter
 * dialog that narrows the request. The first load starts from afterSetContentView through
 * asyncLoad, and only once the views are ready and the fragment is visible. initDatas passes this
 * fragment to ActivitiesService and asks for the news sub-types and for one page of items, using
 * the shared page counter and filter fields. The public get, Failed and Exception methods take the
 * outcomes: getNewTypeData rebuilds the filter groups, getAllListData replaces or appends to
 * datas, and the list failure methods step page back. A tap on an item opens a detail screen
 * chosen by the item's type.
 */
package com.obdaza.socialcontact.fragment.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

import com.obdaza.anotation.MyMvc;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.enterprise.BusinessDetailActivity;
import com.obdaza.socialcontact.activity.enterprise.PartyDetailActivity;
import com.obdaza.socialcontact.adapter.ActivityFilterAdapter;
import com.obdaza.socialcontact.adapter.HomePageActivityAdapter;
import com.obdaza.socialcontact.fragment.base.MyBaseFragment;
import com.obdaza.socialcontact.model.ActivityChildInfo;
import com.obdaza.socialcontact.model.ActivityGroupInfo;
import com.obdaza.socialcontact.model.ActivityInfo;
import com.obdaza.socialcontact.service.ActivitiesService;
import com.obdaza.socialcontact.utils.DialogUtil;
import com.obdaza.socialcontact.view.XListView;
import com.obdaza.utils.RequestUtil;
import com.obdaza.utils.VLog;
import com.ta.annotation.TAInjectView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomePageActivitiesFragment extends MyBaseFragment implements
		XListView.IXListViewListener, View.OnClickListener {
	public static final int MYSELF_ACTIVITIES_REQUEST_CODE = 25;
	private Context mContext;
	/** 视图view */
	private View view;
	/** 列表控件 */
	@TAInjectView(id = R.id.listview)
	private XListView xListView;
	/** 初始化页码 */
	private int page = 1;
	/**
	 * Set after the first load, so asyncLoad fetches only once. onRefresh, refresh and the filter
	 * reload without checking it.
	 */
	public boolean mHasLoadedOnce;
	/**
	 * Set only in afterSetContentView, after the listeners are attached, so asyncLoad never
	 * requests before the views exist.
	 */
	private boolean isPrepared;
	private static HomePageActivitiesFragment instance;
	@MyMvc
	private ActivitiesService activitiesService;
	/**
	 * The item last tapped, passed to the detail screen.
	 */
	private ActivityInfo info;
	/**
	 * Filter groups shown in the dialog. The confirm button reads the check flags of these groups
	 * and of their items.
	 */
	private List<ActivityGroupInfo> groupList = new ArrayList<ActivityGroupInfo>();
	private List<ActivityChildInfo> childList = new ArrayList<ActivityChildInfo>();
	private ActivityFilterAdapter filterAdapter;
	/**
	 * Filter flags sent with each list request: 1 when that group is selected, 0 otherwise. Both
	 * start at 0.
	 */
	private int hasSelectActivity, hasSelectNews;
	/**
	 * Replaced on each first page; later pages only notify it.
	 */
	public HomePageActivityAdapter mAdapter;
	/**
	 * Items in list order; the item at click position p is datas.get(p - 1).
	 */
	public List<ActivityInfo> datas = new ArrayList<ActivityInfo>();
	/**
	 * Comma-separated ids of the chosen news sub-types. It is null until the filter is first
	 * confirmed, and empty when every sub-type is chosen.
	 */
	private String newsSubTypes;
	@TAInjectView(id = R.id.ib_filter)
	private ImageButton ib_filter;
	private static int lastX, lastY;
	private int screenWidth;
	private int screenHeight;

	public HomePageActivitiesFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	/**
	 * Creates a new fragment on each call.
	 */
	public static HomePageActivitiesFragment getInstance() {
		return new HomePageActivitiesFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		page = 1;
		view = LayoutInflater.from(mContext).inflate(
				R.layout.fragment_homepage_activities, null);
		// Fills the @TAInjectView fields from the inflated view, so xListView and ib_filter are
		// usable only after this.
		injectView(view);

		return view;
	}

	@Override
	protected void afterSetContentView() {
		initViews();

		addListener();
		isPrepared = true;
		asyncLoad();
	}

	private void initViews() {
	}

	/**
	 * Does nothing when the service is not injected. Otherwise it shows one progress dialog and
	 * starts two requests, and each result method dismisses the progress.
	 */
	private void initDatas() {
		if (activitiesService != null) {
			showProgress(mContext);
			activitiesService.getNewsTypeData(this);
			activitiesService.getAllListData(this, page, hasSelectActivity,
					hasSelectNews, newsSubTypes);
		}

	}

	private void addListener() {
		// Load-more starts enabled; pull-to-refresh stays off.
		this.xListView.setPullLoadEnable(true);
		this.xListView.setPullRefreshEnable(false);
		this.xListView.setXListViewListener(this);
		this.xListView.setRefreshTime(new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss").format(new Date()));
		this.xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// the list header takes position 0
				info = datas.get(position - 1);

				// Type 1 opens the business detail and type 2 the party detail, each with the item
				// and its click position under request code 4004. Other types do nothing.
				int type = info.getType();
				if (1 == type) {
					Intent intent = new Intent(getActivity(),
							BusinessDetailActivity.class);
					intent.putExtra("activityInfo", info);
					intent.putExtra("position", position);
					// Started through the host activity, so the result goes to the activity's
					// onActivityResult and not to this fragment's.
					getActivity().startActivityForResult(intent, 4004);
				} else if (2 == type) {
					Intent intent = new Intent(getActivity(),
							PartyDetailActivity.class);
					intent.putExtra("activityInfo", info);
					intent.putExtra("position", position);
					getActivity().startActivityForResult(intent, 4004);
				}
			}
		});
		ib_filter.setOnClickListener(this);
	}

	/**
	 * Every sub-type is unchecked and the two groups are built again, so each new sub-type list
	 * resets earlier filter choices. Group 0 is the activity group with no items, and group 1 is
	 * the news group that holds the list.
	 */
	public void getNewTypeData(List<ActivityChildInfo> list) {
		dismissProgress();
		childList = list;

		if (null != groupList) {
			groupList.clear();
		}
		for (int j = 0; j < childList.size(); j++) {
			childList.get(j).setCheck(false);
		}

		for (int i = 0; i < 2; i++) {
			ActivityGroupInfo groupInfo = new ActivityGroupInfo();
			if (i == 0) {
				groupInfo.setGroup("活动");
				groupInfo.setCheck(false);
			} else if (i == 1) {
				groupInfo.setGroup("商讯");
				groupInfo.setCheck(false);
				groupInfo.setItems(childList);
			}
			groupList.add(groupInfo);
		}
	}

	/**
	 * Any code other than these three only hides the progress.
	 */
	public void getNewsTypeFailed(String code) {
		dismissProgress();
		if ("NO_DATAS".equals(code)) {
			showToast(mContext, "暂无数据!");
		} else if ("FAILED".equals(code)) {
			showToast(mContext, "访问失败!");
		} else if ("ERROR".equals(code)) {
			showToast(mContext, "服务器出错!");
		}
	}

	public void requestGetNewsTypeException() {
		dismissProgress();
		showToast(mContext, "子类型访问异常!");
	}

	public void getAllListData(List<ActivityInfo> list) {
		dismissProgress();
		xListView.stopLoadMore();
		xListView.stopRefresh();
		List<ActivityInfo> allList = list;
		// A null result, or an empty later page, leaves datas and the load-more state as they were.
		// An empty page 1 empties the list. The spinners are already stopped above.
		if (null != allList && (page == 1 || allList.size() > 0)) {
			if (page == 1) {
				datas.clear();
				datas.addAll(allList);
				mAdapter = new HomePageActivityAdapter(mContext, datas);
				xListView.setAdapter(mAdapter);
			} else {
				// For example, a page 2 that has fewer items than PAGE_SIZE is appended, shows the
				// last-page toast and turns load-more off below. A full page keeps load-more on.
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

	/**
	 * NO_DATAS empties page 1 and turns load-more off; on a later page it leaves page as it is.
	 * FAILED steps a later page back, so the next load-more asks for the same page again. Other
	 * codes only hide the progress and stop load-more.
	 */
	public void getAllListFailed(String code) {
		dismissProgress();
		xListView.stopLoadMore();
		if ("NO_DATAS".equals(code)) {
			showToast(mContext, "暂无数据!");
			if (page == 1) {
				datas.clear();
				xListView.setAdapter(mAdapter = new HomePageActivityAdapter(mContext, datas));
			}
			xListView.setPullLoadEnable(false);

		} else if ("FAILED".equals(code)) {
			showToast(mContext, "访问失败!");
			if (page > 1) {
				page--;
			}
		}
	}

	public void requestGetAllListException() {
		dismissProgress();
		xListView.stopLoadMore();
		xListView.stopRefresh();
		// Page 1 stays at 1; a later page is stepped back so the next load-more retries it.
		if (page > 1) {
			page--;
		}
		showToast(mContext, "访问异常!");
	}

	@Override
	public void refresh(View v) {
		super.refresh(v);
		initDatas();
	}

	@Override
	public void onRefresh() {
		// Page 1 makes getAllListData replace datas instead of appending to it.
		page = 1;
		initDatas();
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request, and initDatas sends it with the chosen filter.
		page++;
		initDatas();
	}

	@Override
	public void asyncLoad() {

		// Needs both the prepared views and visibility, and runs only on the first call where both
		// hold.
		if (isPrepared && isVisible && !mHasLoadedOnce) {
			// 在这里调用获取数据的方法
			VLog.i(this, "asyncLoad1");
			page = 1;
			initDatas();
			mHasLoadedOnce = true;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_filter:
			try {
				final Dialog dialog = DialogUtil.getActivityFilter(mContext);

				ExpandableListView exListView = (ExpandableListView) dialog
						.findViewById(R.id.elist);
				exListView.setAdapter(filterAdapter = new ActivityFilterAdapter(
						mContext, groupList));
				// Expands every group so the sub-types show without a tap.
				for (int i = 0; i < filterAdapter.getGroupCount(); i++) {
					exListView.expandGroup(i);
				}
				VLog.e(this, "size1=" + exListView.getCount());
				Button btn_sure = (Button) dialog.findViewById(R.id.btn_sure);
				btn_sure.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// The flags are reset before the scan, so each confirm starts from
						// nothing.
						hasSelectActivity = 0;
						hasSelectNews = 0;
						newsSubTypes = "";
						for (int i = 0; i < groupList.size(); i++) {
							// Groups are matched by their label text, so these strings must equal
							// the labels set in getNewTypeData.
							if ("活动".equals(groupList.get(i).getGroup())) {
								if (groupList.get(i).getCheck()) {
									hasSelectActivity = 1;
								} else {
									hasSelectActivity = 0;
								}
							} else if ("商讯".equals(groupList.get(i).getGroup())) {
								if (groupList.get(i).getCheck()) {
									int sum = 0;
									for (int j = 0; j < groupList.get(i)
											.getItems().size(); j++) {

										if (!groupList.get(i).getItems().get(j)
												.getCheck()) {
											sum++;
										} else {
											// Each checked sub-type id is added with a trailing
											// comma.
											newsSubTypes = newsSubTypes
													+ groupList.get(i)
															.getItems().get(j)
															.getId()
													+ ",";
											VLog.e("TAG", "newsubtypes = "
													+ newsSubTypes);
										}
									}
									// sum counts the unchecked news sub-types. 0 means every one
									// is checked, so news is requested with no sub-type list. All
									// of them (case 3) means none is checked, so news is not
									// requested.
									switch (sum > 0 && sum == groupList.get(i).getItems().size() ? 3 : Math.min(sum, 1)) {
									case 0:
										hasSelectNews = 1;
										newsSubTypes = "";
										break;
									// For some but not all unchecked, the trailing comma of the ids
									// is cut, e.g. "4,7," becomes "4,7". This needs at least one
									// id in the string, or lastIndexOf gives -1 and substring
									// throws.
									case 1:
									case 2:
										hasSelectNews = 1;
										newsSubTypes = newsSubTypes.substring(
												0,
												newsSubTypes.lastIndexOf(","));
										break;
									case 3:
										hasSelectNews = 0;
										break;
									default:
										break;
									}
								} else {
									// An unchecked news group drops news whatever its sub-types
									// are, and newsSubTypes stays empty.
									hasSelectNews = 0;
								}
							}
						}
						showProgress(mContext);
						// The filter starts again at page 1, so its result replaces the list.
						page = 1;
						// Calls the service directly instead of initDatas, so the sub-type list is
						// not fetched again and the check states just chosen are kept.
						activitiesService.getAllListData(
								HomePageActivitiesFragment.this, 1,
								hasSelectActivity, hasSelectNews, newsSubTypes);
					}
				});
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	public int countDp(int dp) {
		// Converts dp to pixels with the screen density and truncates toward zero; for example, 10
		// dp at density 2.0 gives 20.
		int dip = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				dp,
				mContext.getResources()
						.getDisplayMetrics());
		return dip;
	}

}

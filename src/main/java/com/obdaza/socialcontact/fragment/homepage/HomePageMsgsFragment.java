/*
 * Shows the home-page list of conversations, one row per sender, and merges newly arrived messages
 * into it. After the view is injected, afterSetContentView calls request(ACTION_GET_LOCAL), which
 * lands in onRequestStart. That reads the saved history into mDataArrays and passes straight to
 * onRequestEnd, which closes the progress dialog and binds a fresh adapter. The list, adapter,
 * list view and context are static so that the static doNewMsgs can fold pushed messages into the
 * same rows and refresh them. A receiver for the new-message broadcast is registered in onResume
 * and removed in onPause.
 */
package com.obdaza.socialcontact.fragment.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.contact.UserToUserChatActivity;
import com.obdaza.socialcontact.adapter.HomePageMsgAdapter;
import com.obdaza.socialcontact.db.helper.MessageTableHelper;
import com.obdaza.socialcontact.fragment.base.MyBaseFragment;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.model.push.PushAllContent;
import com.obdaza.socialcontact.model.table.Message;
import com.obdaza.socialcontact.receiver.UIUpdateReceiver;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.socialcontact.view.XListView;
import com.obdaza.utils.VLog;
import com.ta.annotation.TAInjectView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageMsgsFragment extends MyBaseFragment implements
		XListView.IXListViewListener, View.OnClickListener {
	/**
	 * Reassigned in onAttach, onResume and onPause, so the static methods use whichever activity
	 * touched this class last.
	 */
	private static Context mContext;
	private static final int ACTION_GET_LOCAL = 14444;
	private int page = 1;
	public static HomePageMsgAdapter mAdapter;
	@TAInjectView(id = R.id.listview)
	private static XListView xListView;
	/**
	 * One row per sender; parseMessage edits this list in place and puts updated senders at its
	 * front.
	 */
	private static List<Message> mDataArrays = new ArrayList<Message>();
	private static List<Message> allNewList = new ArrayList<Message>();
	private View view;
	private User contact = new User();
	private User user = new User();
	private boolean isPrepared;

	private static HomePageMsgsFragment instance;
	/**
	 * Each call gives a new fragment; the instance field is not set here.
	 */
	public static HomePageMsgsFragment getInstance() {
		return new HomePageMsgsFragment();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mContext = activity;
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
		// Inflating with a null parent means the layout's root layout parameters are not applied
		// until the container adds the view.
		view = LayoutInflater.from(mContext).inflate(
				R.layout.fragment_homepage_msg, null);
		injectView(view);
		return view;
	}

	protected void afterSetContentView() {
		user = PreferencesUtils.getUser(mContext);
		((MyBaseActivity) mContext).clearChatNotification(2);
		loadHistory();
		initViews();
		initViews();
		addListener();
		isPrepared = true;
		/** 初始化完成后加载数据 */
		asyncLoad();
	}


	void loadHistory(){
		showProgress(mContext, "正在加载...");
		request(ACTION_GET_LOCAL);
	}
	private void initData() {
		// Pull-to-refresh is turned off only when an adapter already existed and there are rows to
		// show.
		if (mAdapter!=null && mDataArrays.size()>0) {
			xListView.setPullRefreshEnable(false);
		}
		// A new adapter is built over the current mDataArrays each time, because onRequestStart
		// replaces that list object.
		mAdapter = new HomePageMsgAdapter(mContext, mDataArrays);
		
		
		
		xListView.setAdapter(mAdapter);
		// Scrolls to the first row, which holds the most recently updated sender.
		xListView.setSelection(0);
		
		
	}

	@Override
	public void onRequestStart(int action, Object data, Object... params)
			throws Exception {
		List<Message> list = new ArrayList<Message>();
		switch (action) {
		case ACTION_GET_LOCAL:
			// Replaces the list object outright, so an adapter built earlier still points at the
			// old list until initData runs.
			mDataArrays = MessageTableHelper.msgHistoryData(mContext);
			VLog.e(this, ""+mDataArrays);
			onRequestEnd(ACTION_GET_LOCAL, data, params);
			break;

		default:
			break;
		}
	}

	@Override
	public void onRequestEnd(int action, Object data, Object... params)
			throws Exception {
		switch (action) {
		case ACTION_GET_LOCAL:
			dismissProgress();
			initData();
			break;

		default:
			break;
		}
	}

	private void initViews() {
		mAdapter = new HomePageMsgAdapter(mContext, mDataArrays);

	}

	private void addListener() {
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
		xListView.setXListViewListener(this);
		xListView.setRefreshTime(new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss").format(new Date()));
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list view's positions sit one ahead of mDataArrays, so position 1 maps to
				// index 0.
				Message msgInfo = mDataArrays.get(position - 1);
				// Sets this row's unread count to zero before the chat opens; the adapter is not
				// told to redraw here.
				mDataArrays.get(position - 1).setMessageCount(0);
				contact.setUid(msgInfo.getFromUid());
				contact.setTrueName(msgInfo.getFromUname());
				contact.setPhotoLarge(msgInfo.getFromAvatar());
				Intent intent = new Intent(mContext,
						UserToUserChatActivity.class);
				// The same contact object is filled in again on every tap rather than created
				// anew.
				intent.putExtra("CONTACT", contact);
				// Started from the activity, so request code 1001 comes back to the host
				// activity's onActivityResult, not to this fragment.
				getActivity().startActivityForResult(intent, 1001);
			}
		});
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Folds the pushed messages into the rows, then either binds a first adapter or redraws the
	 * existing one. This relies on xListView having been injected already.
	 */
	public static void doNewMsgs(List<Message> msgList) {
		parseMessage(msgList);
		VLog.e("TAG", "mAdapter" + mAdapter);
		if (mAdapter == null) {
			mAdapter = new HomePageMsgAdapter(mContext, mDataArrays);
			xListView.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Groups messages by sender in first-seen order, and counts each sender's last message as that
	 * sender's row. Example: rows [A(count 2), B], new [A1, C1, A2] gives [A2(count 4), C1(count
	 * 1), B].
	 */
	private static List<Message> parseMessage(List<Message> list) {
		if (list != null && list.size() > 0) {
			try {
				Map<Integer, Message> mOldMap = new HashMap<Integer, Message>();
				Map<Integer, List<Message>> mGroup = new HashMap<Integer, List<Message>>();
				List<Integer> keyArr = new ArrayList<Integer>();
				List<Message> tempMessgeList = new ArrayList<Message>();
				for (int i = 0; i < list.size(); i++) {
					if (!mGroup.containsKey(list.get(i).getFromUid())) {
						List<Message> tempList = new ArrayList<Message>();
						tempList.add(list.get(i));
						keyArr.add(list.get(i).getFromUid());
						mGroup.put(list.get(i).getFromUid(), tempList);
					} else {
						mGroup.get(list.get(i).getFromUid()).add(list.get(i));
					}

				}
				// Records which senders already have a row, so that the loop below adds only
				// senders that are new.
				for (int i = 0; i < mDataArrays.size(); i++) {
					mOldMap.put(mDataArrays.get(i).getFromUid(),
							mDataArrays.get(i));
				}
				tempMessgeList.clear();
				for (int i = 0; i < mDataArrays.size(); i++) {
					Message parent = mDataArrays.get(i);
					for (int j = 0; j < mGroup.size(); j++) {
						
						Integer uid = keyArr.get(j);
						
						if (parent.getFromUid() == uid.intValue()) {
                            // The last message in the group stands for the sender, since it was
                            // added last.
                            Message latest = mGroup.get(uid).get(
									mGroup.get(uid).size() - 1);
							System.out.println("uid一样和存在未读时，老数据的之前数量为="
									+ mDataArrays.get(i).getMessageCount());
							int size =mGroup.get(uid).size();
							latest.setMessageCount(mDataArrays.get(i)
									.getMessageCount() + size);// 更新消息计数
							mDataArrays.remove(i);
							// 删除后下一条移到当前位置，避免跳过
							i--;
							tempMessgeList.add(latest);
						}
					}
				}
				// A sender not in the old list is added once, counting its new messages. This runs apart
				// from the scan of the old rows, so it also runs when there are none.
				for (Integer uid : keyArr) {
					if (!mOldMap.containsKey(uid)) {
						Message latest = mGroup.get(uid).get(mGroup.get(uid).size() - 1);
						latest.setMessageCount(mGroup.get(uid).size());
						tempMessgeList.add(latest);
					}
				}
				mDataArrays.addAll(0, tempMessgeList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Null or empty input leaves the rows untouched.
			return null;
		}

		return mDataArrays;
	}

	/**
	 * Maps a push payload onto a record-type-3 Message with an unread count of one; null input is
	 * ignored.
	 */
	public static void newActivityMsgs(PushAllContent pushNews) {
		if (pushNews != null) {
			Message msg = new Message();
			msg.setRecordType(3);
			msg.setNewsId(pushNews.getId());
			msg.setFromUname(pushNews.getName());
			msg.setNewsPicture(pushNews.getLogo());
			msg.setNewsType(pushNews.getNewsType());
			msg.setNewsTitle(pushNews.getNewsTitle());
			msg.setTime(pushNews.getTime());
			msg.setMessageCount(1);
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Load-more is switched off in addListener, so this only stops the footer animation.
		xListView.stopLoadMore();
	}

	UIUpdateReceiver mReceiver;

	@Override
	public void onResume() {
		super.onResume();
		mContext = getActivity();
		// A new receiver is created on each resume and unregistered in the matching onPause.
		mReceiver = new UIUpdateReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obdaza.socialcontact.new_msg_no");
		getActivity().registerReceiver(mReceiver, filter);
	}

	@Override
	public void onPause() {
		super.onPause();
		mContext = getActivity();
		getActivity().unregisterReceiver(mReceiver);
	}


	@Override
	public void asyncLoad() {
		// isVisible comes from the base class; mHasLoadedOnce makes later visibility changes skip
		// reloading.
		if (!isPrepared || !isVisible || mHasLoadedOnce) {
			return;
		}
		VLog.i(this, "asyncLoad1");
		
		initData();
		mHasLoadedOnce = true;
	}
	public boolean mHasLoadedOnce;
}

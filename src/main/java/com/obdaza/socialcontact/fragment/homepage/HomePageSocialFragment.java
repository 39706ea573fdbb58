/*
 * Home-page tab with three tappable rows, each of which opens SocialActivity with a different
 * "type" extra: 2, 3 or 0. The view is inflated and injected in onCreateView, then
 * afterSetContentView wires the click listeners and marks the fragment prepared. asyncLoad runs
 * its one-time load only once the fragment is prepared and visible.
 */
package com.obdaza.socialcontact.fragment.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.enterprise.SocialActivity;
import com.obdaza.socialcontact.fragment.base.MyBaseFragment;
import com.obdaza.utils.VLog;
import com.ta.annotation.TAInjectView;

/**
 * 首页社团Fragment
 */
public class HomePageSocialFragment extends MyBaseFragment implements
		View.OnClickListener {
	private Context mContext;
	private int page = 1;
	@TAInjectView(id = R.id.ll_mass_organization)
	private LinearLayout ll_mass_organization;
	@TAInjectView(id = R.id.ll_club)
	private LinearLayout ll_club;
	@TAInjectView(id = R.id.ll_all)
	private LinearLayout ll_all;
	private View view;

	/**
	 * Each call returns a new fragment; no instance is cached.
	 */
	public static HomePageSocialFragment getInstance() {
		return new HomePageSocialFragment();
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
		// The layout is inflated without a parent, so it uses this fragment's stored context
		// rather than the supplied inflater.
		view = LayoutInflater.from(mContext).inflate(
				R.layout.fragment_homepage_social, null);
		injectView(view);
		return view;
	}

	/**
	 * Runs after injection, so the three rows are non-null when listeners are set.
	 */
	protected void afterSetContentView() {
		
		initViews();
		addListener();
		isPrepared = true;
		/** 初始化完成后加载数据 */
		asyncLoad();
	}

	private void initViews() {
		
	}

	private void initDatas() {
		
	}

	private void addListener() {
		ll_mass_organization.setOnClickListener(this);
		ll_club.setOnClickListener(this);
		ll_all.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// All three rows share request code 3003, so the host activity can tell them apart only by
		// what SocialActivity returns.
		switch (v.getId()) {
		case R.id.ll_mass_organization:
			Intent massOrganizationIntent = new Intent(mContext.getApplicationContext(), SocialActivity.class);
			massOrganizationIntent.putExtra("type",2);
			// Started through the activity, so the result goes to the host activity's
			// onActivityResult, not to this fragment.
			getActivity().startActivityForResult(massOrganizationIntent, 3003);
			break;
		case R.id.ll_club:
			Intent clubIntent = new Intent(mContext.getApplicationContext(), SocialActivity.class);
			clubIntent.putExtra("type",3);
			getActivity().startActivityForResult(clubIntent, 3003);
			break;
		case R.id.ll_all:
			Intent allIntent = new Intent(mContext.getApplicationContext(), SocialActivity.class);
			allIntent.putExtra("type",0);
			getActivity().startActivityForResult(allIntent, 3003);
			break;
		}
	}

	private boolean isPrepared;

	/** 视图就绪、可见且未加载过时才加载数据 */
	@Override
	public void asyncLoad() {
		if (!isPrepared || !isVisible || mHasLoadedOnce) {
			return;
		}
		VLog.i(this, "asyncLoad1");
		// Resets paging to the first page before the data step runs.
		page = 1;
		initDatas();
		// Set after loading, so later calls return at the guard above.
		mHasLoadedOnce = true;
	}

	public boolean mHasLoadedOnce;
}

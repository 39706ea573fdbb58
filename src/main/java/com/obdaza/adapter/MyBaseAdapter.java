/*
 * Adapter base that keeps the caller's list by reference, not a copy, so changes the caller makes
 * show after notifyDataSetChanged; a null list behaves as empty and getView is left to subclasses.
 */
package com.obdaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter base: keeps the data list for getCount/getItem; subclasses report item clicks
 * through myItemClickListener.
 */
public abstract class MyBaseAdapter extends BaseAdapter {
	protected Context mContext;
	protected LayoutInflater mInflater;
	protected OnMyItemClickListener myItemClickListener;
	protected List mDatas;

	public MyBaseAdapter(Context context, List datas) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mDatas = datas;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be built before data arrives.
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas == null ? null : mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift when rows are inserted or removed.
		return position;
	}

	public void setOnItemClickListener(OnMyItemClickListener listener) {
		// Null until this is called.
		myItemClickListener = listener;
	}

	public interface OnMyItemClickListener {
		void onMyItemClick(MyBaseAdapter adapter, View view, int position);
	}
}

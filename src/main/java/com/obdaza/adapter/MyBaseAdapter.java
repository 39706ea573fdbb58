package com.obdaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter base; subclasses keep their own data and report item clicks through
 * myItemClickListener.
 */
public abstract class MyBaseAdapter extends BaseAdapter {
	protected Context mContext;
	protected LayoutInflater mInflater;
	protected OnMyItemClickListener myItemClickListener;

	public MyBaseAdapter(Context context, List datas) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	public void setOnItemClickListener(OnMyItemClickListener listener) {
		myItemClickListener = listener;
	}

	public interface OnMyItemClickListener {
		void onMyItemClick(MyBaseAdapter adapter, View view, int position);
	}
}

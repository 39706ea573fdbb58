/*
 * Shows a list of strings, one TextView per row. Rows are recycled by storing the TextView itself
 * in the view tag instead of a holder object, since there is only one child view to cache.
 */
package com.obdaza.socialcontact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdaza.adapter.MyBaseAdapter;
import com.obdaza.socialcontact.R;

import java.util.List;

/**
 * 对话框里的文字选项列表（如相册、拍照），getItem返回文字。
 */
public class MyTextAdapter extends MyBaseAdapter {

	public MyTextAdapter(Context mContext, List<String> mDatas) {
		super(mContext, mDatas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv_text;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_text, null);
			tv_text = (TextView) convertView.findViewById(R.id.tv_text);
			convertView.setTag(tv_text);
		} else {
			tv_text = (TextView) convertView.getTag();
		}
		// The cast assumes every item in the list is a String.
		tv_text.setText((String) getItem(position));
		return convertView;
	}
}

package com.obdaza.socialcontact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdaza.socialcontact.R;

import java.util.List;

/**
 * 对话框里的文字选项列表（如相册、拍照），getItem返回文字。
 */
public class MyTextAdapter extends BaseAdapter {

	private List<String> mDatas;
	private Context mContext;

	public MyTextAdapter(Context mContext, List<String> mDatas) {
		this.mContext = mContext;
		this.mDatas = mDatas;
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas == null ? null : mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv_text;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_text, null);
			tv_text = (TextView) convertView.findViewById(R.id.tv_text);
			convertView.setTag(tv_text);
		} else {
			tv_text = (TextView) convertView.getTag();
		}
		tv_text.setText((String) getItem(position));
		return convertView;
	}
}

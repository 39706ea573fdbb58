package com.obdaza.socialcontact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.model.EnterpriseInfo;

import java.util.List;

/**
 * 登录时选择要关联的企业：企业名称和身份（identify 1会员 2员工）。
 */
public class IdentityAdapter extends BaseAdapter {

	private List<EnterpriseInfo> mDatas;
	private Context mContext;

	public IdentityAdapter(Context mContext, List<EnterpriseInfo> mDatas) {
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
		EnterpriseInfo enterprise = (EnterpriseInfo) getItem(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_identity, null);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tv_identity = (TextView) convertView.findViewById(R.id.tv_identity);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (enterprise != null) {
			viewHolder.tv_name.setText(enterprise.getName());
			viewHolder.tv_identity.setText(1 == enterprise.getIdentify() ? "会员" : 2 == enterprise.getIdentify() ? "员工" : "");
		}
		return convertView;
	}

	private class ViewHolder {
		TextView tv_name;
		TextView tv_identity;
	}
}

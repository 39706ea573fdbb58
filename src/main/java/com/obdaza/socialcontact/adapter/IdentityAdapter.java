/*
 * Lists the enterprises a user can link at login, showing each name beside a role label derived
 * from getIdentify. Rows are recycled through a two-field ViewHolder stored in the view tag.
 */
package com.obdaza.socialcontact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdaza.adapter.MyBaseAdapter;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.model.EnterpriseInfo;

import java.util.List;

/**
 * 登录时选择要关联的企业：企业名称和身份（identify 1会员 2员工）。
 */
public class IdentityAdapter extends MyBaseAdapter {

	public IdentityAdapter(Context mContext, List<EnterpriseInfo> mDatas) {
		super(mContext, mDatas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EnterpriseInfo enterprise = (EnterpriseInfo) getItem(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.listview_identity, null);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tv_identity = (TextView) convertView.findViewById(R.id.tv_identity);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (enterprise != null) {
			viewHolder.tv_name.setText(enterprise.getName());
			// The nested ternary maps 1 to "会员" and 2 to "员工". Any other value, for example 0 or
			// 3, gives an empty label, which also clears text left behind by a recycled row.
			viewHolder.tv_identity.setText(1 == enterprise.getIdentify() ? "会员" : 2 == enterprise.getIdentify() ? "员工" : "");
		}
		return convertView;
	}

	private class ViewHolder {
		TextView tv_name;
		TextView tv_identity;
	}
}

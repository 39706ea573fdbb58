/*
 * Binds EnterpriseInfo items to rows showing logo, name and address, using the same recycled-view
 * and ViewHolder pattern as the other adapters built on MyBaseAdapter. Only getLogo, getName and
 * getAddress are read, and a null item leaves the recycled row's old content in place.
 */
package com.obdaza.socialcontact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdaza.adapter.MyBaseAdapter;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.model.EnterpriseInfo;
import com.obdaza.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 企业（商会社团、我的关注）列表：logo、名称和地址。
 */
public class HomePageSocialAdapter extends MyBaseAdapter {

	public HomePageSocialAdapter(Context mContext, List<EnterpriseInfo> mDatas) {
		super(mContext, mDatas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EnterpriseInfo enterprise = (EnterpriseInfo) getItem(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.listview_homepage_social, null);
			viewHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (enterprise != null) {
			ImageLoaderUtil.displayImage(enterprise.getLogo(), viewHolder.iv_logo, ImageLoaderUtil
					.setImageRoundedOptions(false, 0, R.drawable.bg_enterprise_index_default,
							R.drawable.bg_enterprise_index_default, 0));
			viewHolder.tv_name.setText(enterprise.getName());
			viewHolder.tv_address.setText(enterprise.getAddress());
		}
		return convertView;
	}

	/**
	 * Kept in the row tag, so a recycled view reaches its three child views without looking them
	 * up again.
	 */
	private class ViewHolder {
		ImageView iv_logo;
		TextView tv_name;
		TextView tv_address;
	}
}

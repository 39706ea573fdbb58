/*
 * Lists enterprise bindings, one row per EnterpriseInfo, each with a label and a ToggleButton. The
 * label joins the enterprise name with a suffix chosen by identify, and the toggle follows the
 * item's state. Each toggle change reports the row position and the new on/off value to the
 * MoveCallBack given by the caller.
 */
package com.obdaza.socialcontact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.model.EnterpriseInfo;
import com.obdaza.socialcontact.view.ToggleButton;
import com.obdaza.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class UserBindingAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this with the caller's list reference; a null list counts as empty.
	 */
	private List<EnterpriseInfo> mDatas = new ArrayList<EnterpriseInfo>();
	private Context mContext;
	private MoveCallBack moveCallBack;

	public UserBindingAdapter(Context mContext, List<EnterpriseInfo> mDatas, MoveCallBack moveCallBack) {
		this.mContext = mContext;
		this.mDatas = mDatas;
		this.moveCallBack = moveCallBack;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		EnterpriseInfo enterprise = (EnterpriseInfo) getItem(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_user_binding, null);
			viewHolder.tv_identify = (TextView) convertView.findViewById(R.id.tv_identify);
			viewHolder.toggle = (ToggleButton) convertView.findViewById(R.id.toggle);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		if (enterprise != null) {
			// An empty name, or an identify value other than 1 or 2, leaves the label text as it
			// was, including text from a recycled row.
			if (!StringHelper.isEmpty(enterprise.getName())) {
				if (1 == enterprise.getIdentify()) {
					viewHolder.tv_identify.setText(enterprise.getName()+"-会员");
				}
				else if (2 == enterprise.getIdentify()) {
					viewHolder.tv_identify.setText(enterprise.getName()+"-员工");
				}
			}
			
			// State 0 turns the toggle off and state 1 turns it on; any other state leaves it
			// unchanged.
			if (enterprise.getState() == 0) {
				viewHolder.toggle.setToggleOff();
			}
			else if (1 == enterprise.getState()) {
				viewHolder.toggle.setToggleOn();
			}
		}
		
		// The listener is set again on every bind, even for a null item, so a recycled row reports
		// its current position.
		viewHolder.toggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				moveCallBack.choose(position, on);
			}
		});

		return convertView;
	}

	class ViewHolder {
		TextView tv_identify;
		ToggleButton toggle;
	}

	/**
	 * Receives the row position and new switch value on each toggle change.
	 */
	public interface MoveCallBack {
		void choose(int position, boolean on);
	}

}

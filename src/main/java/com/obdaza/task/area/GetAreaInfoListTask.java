/*
 * Builds the child areas of one area from a flat AreaOriginal list and hands the result to the
 * listener given at construction. doInBackground expects params[0] to be that ArrayList and
 * params[1] the area id as an Integer.
 */
package com.obdaza.task.area;

import android.content.Context;

import com.obdaza.model.AreaInfo;
import com.obdaza.model.AreaOriginal;
import com.obdaza.task.base.BaseAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class GetAreaInfoListTask  extends BaseAsyncTask{
	private Context mContext;
	private OnTaskFinishListener mOnTaskFinishListener;

	public GetAreaInfoListTask(Context context, OnTaskFinishListener listener) {
		super();
		this.mContext = context;
		this.mOnTaskFinishListener = listener;
	}

	@Override
	protected Object doInBackground(Object... params) {
		@SuppressWarnings("unchecked")
		ArrayList<AreaOriginal> areaOriginalList = (ArrayList<AreaOriginal>) params[0];
		int cid = (Integer) params[1];

		List<AreaInfo> areaList = new ArrayList<AreaInfo>();
		// pid becomes the parent of the chosen area, or stays 0 if no entry has id cid; for
		// example with {id 5, pid 1} and {id 9, pid 5}, cid 5 gives one AreaInfo with aid 9, cid
		// 5, pid 1.
		int pid = 0;
		for (AreaOriginal area : areaOriginalList) {
			if (area.getId() == cid) {
				pid = area.getPid();
				break;
			}
		}
		for (AreaOriginal area : areaOriginalList) {
			if (area.getPid() == cid) {
				AreaInfo ai = new AreaInfo();
				ai.setAid(area.getId());
				ai.setCname(area.getName());
				ai.setCid(cid);
				ai.setPid(pid);
				areaList.add(ai);
			}
		}

		return areaList;
	}

	@Override
	protected void onPostExecute(Object obj) {
		if (mOnTaskFinishListener != null) {
			mOnTaskFinishListener.onTaskFinished(obj);
		}
	}
}

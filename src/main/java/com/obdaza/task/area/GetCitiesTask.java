/*
 * Selects the entries of a flat AreaOriginal list whose parent id matches and returns them as City
 * objects, then passes the list to the listener given at construction; params[0] is the list and
 * params[1] the parent id.
 */
package com.obdaza.task.area;

import android.content.Context;

import com.obdaza.model.AreaOriginal;
import com.obdaza.model.City;
import com.obdaza.task.base.BaseAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class GetCitiesTask extends BaseAsyncTask {

	private Context mContext;
	private OnTaskFinishListener mOnTaskFinishListener;

	public GetCitiesTask(Context context, OnTaskFinishListener listener) {
		super();
		this.mContext = context;
		this.mOnTaskFinishListener = listener;
	}

	@Override
	protected Object doInBackground(Object... params) {

		@SuppressWarnings("unchecked")
		ArrayList<AreaOriginal> areaOriginalList = (ArrayList<AreaOriginal>) params[0];
		int pid = (Integer) params[1];

		List<City> cityList = new ArrayList<City>();
		// Cities keep the input order; with no match the result is an empty list, not null.
		for (AreaOriginal area : areaOriginalList) {
			if (area.getPid() == pid) {
				City city = new City();
				city.setPid(pid);
				city.setCid(area.getId());
				city.setCname(area.getName());
				cityList.add(city);
			}
		}
		return cityList;
	}

	@Override
	protected void onPostExecute(Object obj) {
		if (mOnTaskFinishListener != null) {
			mOnTaskFinishListener.onTaskFinished(obj);
		}
	}
}

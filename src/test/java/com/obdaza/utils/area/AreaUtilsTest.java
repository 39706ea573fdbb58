/*
 * Tests area data three ways. AreaUtils is looked up by province and city id. GetCitiesTask
 * reports province 4's cities to a listener, and those cities are then stored in the city table.
 * GetProviceTask saves province JSON to preferences, which is parsed into the province table. Both
 * tasks run asynchronously, so each is followed by a ServerTestBase wait before its result is
 * used.
 */
package com.obdaza.utils.area;

import android.content.Context;

import com.obdaza.db.helper.CityTableHelper;
import com.obdaza.db.helper.ProvinceTableHelper;
import com.obdaza.model.City;
import com.obdaza.model.Province;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.task.area.GetCitiesTask;
import com.obdaza.task.area.GetProviceTask;
import com.obdaza.task.area.OnTaskFinishListener;
import com.obdaza.utils.JsonUtils;
import com.obdaza.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class AreaUtilsTest extends ServerTestBase {

	@Test
	public void areasFromTheAssetAndTheServerAreCachedInTheTablesAndLookedUpById() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		AreaUtils areas = AreaUtils.getInstance(context);
		List<Province> provinces = areas.getAllProvince();
		assertEquals(3, provinces.size());
		assertEquals("广东省", provinces.get(1).getPname());
		assertEquals("深圳市", areas.getCityByCid(32).getCname());
		// getCityByPid takes a province id and getAreaByCid takes a city id.
		assertEquals(2, areas.getCityByPid(3).size());
		assertEquals(2, areas.getAreaByCid(32).size());

		final List<City> cities = new ArrayList<City>();
		new GetCitiesTask(context, new OnTaskFinishListener() {
			@Override
			@SuppressWarnings("unchecked")
			public void onTaskFinished(Object obj) {
				cities.addAll((List<City>) obj);
			}
		}).execute(AreaUtils.getAreaOriginal(), 4);
		waitFor(() -> cities.size() == 2);
		// The same two cities are inserted twice, yet province 4 must still show two rows, so a
		// repeated insert adds no duplicates.
		CityTableHelper.insert(context, cities);
		CityTableHelper.insert(context, cities);
		assertEquals("宁波市", CityTableHelper.queryByCid(context, 42).getCname());
		assertEquals(2, CityTableHelper.queryByPid(context, 4).size());

		new GetProviceTask().execute(context);
		waitFor(() -> !PreferencesUtils.getProviceJson(context).isEmpty());
		ProvinceTableHelper.insert(context, JsonUtils.parseJsonData2List(PreferencesUtils.getProviceJson(context), Province.class));
		assertEquals("浙江省", ProvinceTableHelper.queryByPid(context, 4).getPname());
		// The table holds three provinces, the same count AreaUtils returned at the start.
		assertEquals(3, ProvinceTableHelper.query(context).size());
	}
}

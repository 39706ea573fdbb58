/*
 * Turns one JSON text of area records into province, city and district lookups. getInstance loads
 * the text once into a static field, and getAreaOriginal parses it once into a static list that
 * every query scans. Parent ids link the levels: provinces carry parent id 1, and each child
 * carries its parent's id. getInstance must run before any query, since parsing reads the loaded
 * text. Both caches last for the process and are never rebuilt.
 */
package com.obdaza.utils.area;

import android.content.Context;

import com.obdaza.model.AreaInfo;
import com.obdaza.model.AreaOriginal;
import com.obdaza.model.City;
import com.obdaza.model.Province;
import com.obdaza.utils.JsonUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.properties.PropertiesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class AreaUtils {

	private static Context mContext;

	private static AreaUtils instance;

	private static String areaJson;

	private static ArrayList<AreaOriginal> areaOriginalList;

	private static ArrayList<Province> provinceList;

	/**
	 * The text is reloaded only while it is empty, so a failed load is retried on the next call;
	 * the context is replaced on every call.
	 */
	public static AreaUtils getInstance(Context context) {
		if (instance == null) {
			instance = new AreaUtils();
		}
		if (StringHelper.isEmpty(areaJson)) {
			areaJson = PropertiesUtil.getAllAreaJson(context);
		}

		mContext = context;

		return instance;
	}

	public String getAreaJson() {
		return areaJson;
	}

	public static ArrayList<AreaOriginal> getAreaOriginal() {
		// If parsing throws, the empty list set just before stays cached, so later calls return
		// empty results without retrying.
		if (areaOriginalList == null) {
			areaOriginalList = new ArrayList<AreaOriginal>();

			try {
				areaOriginalList = JsonUtils.parseJson2List(areaJson, AreaOriginal.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return areaOriginalList;
	}

	public List<Province> getAllProvince() {
		if (provinceList == null) {
			provinceList = new ArrayList<Province>();
			
			List<AreaOriginal> areaList = getAreaOriginal();

			for (AreaOriginal area : areaList) {
				if (area.getPid() == 1) {
					Province province = new Province();
					province.setPid(area.getId());
					province.setPname(area.getName());

					provinceList.add(province);
				}
			}
		}

		return provinceList;
	}

	public List<City> getCityByPid(int pid) {
		List<City> cityList = new ArrayList<City>();
		
		List<AreaOriginal> areaList = getAreaOriginal();
		
		for(AreaOriginal area : areaList) {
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

	public City getCityByCid(int cid) {
		List<AreaOriginal> areaList = getAreaOriginal();
		City city = new City();
		
		for(AreaOriginal area : areaList) {
			if (area.getId() == cid) {
				city.setPid(area.getPid());
				city.setCid(area.getId());
				city.setCname(area.getName());
				break;
			}
		}
		
		// When no id matches, the fresh City comes back with its fields unset rather than null.
		return city;
	}
	
	public City getCityByCname(String cname) {
		List<AreaOriginal> areaList = getAreaOriginal();
		City city = new City();
		
		for(AreaOriginal area : areaList) {
			// The first record whose name occurs inside cname wins, so list order decides ties:
			// for cname "AB", a record named "A" listed before one named "AB" is returned.
			if (cname.contains(area.getName())) {
				city.setPid(area.getPid());
				city.setCid(area.getId());
				city.setCname(area.getName());
				break;
			}
		}
		
		return city;
	}
	
	public List<AreaInfo> getAreaByCid(int cid) {
		List<AreaInfo> areaList = new ArrayList<AreaInfo>();
		int pid = 0;
		
		List<AreaOriginal> areaOriginalList = getAreaOriginal();
		
		for (AreaOriginal area : areaOriginalList) {
			if (area.getId() == cid) {
				// pid stays 0 when cid is not found, and the district list below is still built.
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

}

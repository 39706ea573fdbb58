package com.obdaza.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Server replies are {"code": "...", "msg": "...", "data": ...}; the data parts are mapped with
 * Gson, so model field names are the JSON keys.
 */
public class JsonUtils {
	private static Gson gson = new Gson();

	public static String getCode(String json) throws JSONException {
		return new JSONObject(json).getString("code");
	}

	public static String getJson2String(String json, String key) throws JSONException {
		return new JSONObject(json).getString(key);
	}

	/**
	 * The "data" array as a list of cls; empty when data is absent or not an array, or cls is null.
	 */
	public static <T> List<T> parseJsonData2List(String json, Class<T> cls) throws JSONException {
		JSONArray data = new JSONObject(json).optJSONArray("data");
		if (data == null || cls == null) {
			return new ArrayList<T>();
		}
		return gson.fromJson(data.toString(), TypeToken.getParameterized(ArrayList.class, cls).getType());
	}

	/**
	 * The "data" object as a cls; null when data is absent or not an object.
	 */
	public static <T> T parseJsonData2Obj(String json, Class<T> cls) throws JSONException {
		JSONObject data = new JSONObject(json).optJSONObject("data");
		return data == null ? null : gson.fromJson(data.toString(), cls);
	}

	public static <T> T parseJson2Obj(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}

	public static <T> ArrayList<T> parseJson2List(String json, Class<T> cls) throws JSONException {
		return gson.fromJson(new JSONArray(json).toString(), TypeToken.getParameterized(ArrayList.class, cls).getType());
	}
}

// Replacement (stand-in) for ThinkAndroid's TAHashMap, written from this app's calls.
package com.ta.util.db.entity;

import java.util.HashMap;

public class TAHashMap<T> extends HashMap<String, T> {
	public T get(String key) {
		return super.get(key);
	}

	public boolean getBoolean(String key) {
		T value = get(key);
		return value != null && ("1".equals(value.toString()) || "true".equalsIgnoreCase(value.toString()));
	}
}

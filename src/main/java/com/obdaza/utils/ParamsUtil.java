package com.obdaza.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ParamsUtil {

	/**
	 * The object's own non-static fields as "name=value" pairs joined with "&".
	 */
	public static String getParams(Object obj) throws IllegalAccessException, ClassNotFoundException {
		StringBuilder sb = new StringBuilder();
		for (Field field : Class.forName(obj.getClass().getName()).getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			field.setAccessible(true);
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(field.getName()).append("=").append(field.get(obj));
		}
		return sb.toString();
	}
}

/*
 * Orders any objects by the pinyin spelling of one String field, reading that field by reflection
 * on every comparison. toPinyin can also be called on its own.
 */
package com.obdaza.utils.shortpinyin;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.lang.reflect.Field;
import java.util.Comparator;

/**
 * 按对象某个String字段的拼音排序。
 */
public class PinyinComparator implements Comparator<Object> {

	private Field field;

	/**
	 * Fails at construction with IllegalArgumentException when the class declares no such field.
	 * getDeclaredField looks only at the class itself, so an inherited field is not found.
	 */
	public PinyinComparator(Class<?> clazz, String fieldName) {
		try {
			field = clazz.getDeclaredField(fieldName);
			field.setAccessible(true);
		} catch (NoSuchFieldException e) {
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public int compare(Object o1, Object o2) {
		return getPinyin(o1).compareTo(getPinyin(o2));
	}

	private String getPinyin(Object o) {
		String text;
		try {
			// A non-String field value throws ClassCastException. A null value becomes an empty
			// string in toPinyin, so it sorts first.
			text = (String) field.get(o);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return toPinyin(text);
	}

	/** 汉字转成不带声调的小写拼音，其他字符原样保留 */
	public static String toPinyin(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			// Only the first reading of a character with several readings is used. A non-Chinese
			// character gives null and is appended unchanged, so "张a" becomes "zhanga".
			String[] py = PinyinHelper.toHanyuPinyinStringArray(c);
			// 去掉拼音末尾的声调数字
			sb.append(py != null && py.length > 0 ? py[0].replaceAll("[0-9]", "") : String.valueOf(c));
		}
		// Lowercasing the whole result makes Latin letters compare without regard to case,
		// alongside the pinyin.
		return sb.toString().toLowerCase();
	}
}

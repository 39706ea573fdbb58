/*
 * Reads the whole bundled area.json asset into one string, copying it in 4 KB chunks. On any read
 * failure it prints the stack trace and returns an empty string.
 */
package com.obdaza.utils.properties;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PropertiesUtil {

	private static final String AREA_FILE = "area.json";

	/** 读取assets中的全部地区json */
	public static String getAllAreaJson(Context context) {
		try {
			InputStream in = context.getAssets().open(AREA_FILE);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			in.close();
			// Decoding once at the end, after all bytes are collected, keeps a multi-byte
			// character that is split across two chunks intact.
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}

package com.obdaza.utils;

import java.security.MessageDigest;

public class MD5 {

	/**
	 * Upper-case hex MD5 of the UTF-8 bytes of str.
	 */
	public String getMD5ofStr(String str) {
		return md5(str).toUpperCase();
	}

	/**
	 * Lower-case hex MD5 of secret + str + secret.
	 */
	public static String fullmd5(int secret, String str) {
		return md5(secret + str + secret);
	}

	private static String md5(String str) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}

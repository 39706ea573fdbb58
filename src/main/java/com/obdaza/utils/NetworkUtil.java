package com.obdaza.utils;

import android.net.Proxy;

public class NetworkUtil {

	/** 默认代理是否为CMWAP网关10.0.0.172 */
	@SuppressWarnings("deprecation")
	public static boolean isCMWAP() {
		return "10.0.0.172".equals(Proxy.getDefaultHost());
	}
}

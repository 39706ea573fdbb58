/*
 * Changes one-key share content per platform: only a Twitter share has its text replaced with a
 * fixed string, and other platforms keep their parameters unchanged.
 */
package com.obdaza.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/** 一个自定义一键分享内容的回调 */
public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		if ("Twitter".equals(platform.getName())) {
			String text = "分享测试";
			paramsToShare.setText(text);
		}
	}

}

// Stand-in for the ShareSDK share/sign-in service, written from this app's calls; it connects to nothing.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	/**
	 * Does nothing here, whereas ShareSDK initializes its platforms.
	 */
	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}
}

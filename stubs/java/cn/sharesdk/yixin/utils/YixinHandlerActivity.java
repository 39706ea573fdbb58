// Stand-in for ShareSDK's Yixin callback activity, written from this app's calls; it receives nothing.
package cn.sharesdk.yixin.utils;

import android.app.Activity;

public class YixinHandlerActivity extends Activity {
	public void onReceiveMessageFromYX(YXMessage msg) {
	}
}

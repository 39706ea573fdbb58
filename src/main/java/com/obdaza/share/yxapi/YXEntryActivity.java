/*
 * Receives Yixin messages through the SDK handler base class and ignores each one.
 */
package com.obdaza.share.yxapi;

import cn.sharesdk.yixin.utils.YXMessage;
import cn.sharesdk.yixin.utils.YixinHandlerActivity;

public class YXEntryActivity extends YixinHandlerActivity {

	@Override
	public void onReceiveMessageFromYX(YXMessage yxMessage) {

	}

}

// Stand-in for the ShareSDK share platform WechatMoments, written from this app's calls: only its name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
	public static final String NAME = "WechatMoments";
}

// Stand-in for the ShareSDK share platform Wechat, written from this app's calls: only its name.
package cn.sharesdk.wechat.friends;

public class Wechat {
	public static final String NAME = "Wechat";
}

// Stand-in for the ShareSDK share platform KaiXin, written from this app's calls: only its name.
package cn.sharesdk.kaixin;

public class KaiXin {
	public static final String NAME = "KaiXin";
}

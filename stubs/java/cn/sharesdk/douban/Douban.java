// Stand-in for the ShareSDK share platform Douban, written from this app's calls: only its name.
package cn.sharesdk.douban;

public class Douban {
	public static final String NAME = "Douban";
}

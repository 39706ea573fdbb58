// Stand-in for the ShareSDK share platform Yixin, written from this app's calls: only its name.
package cn.sharesdk.yixin.friends;

public class Yixin {
	public static final String NAME = "Yixin";
}

// Stand-in for the ShareSDK share platform Instagram, written from this app's calls: only its name.
package cn.sharesdk.instagram;

public class Instagram {
	public static final String NAME = "Instagram";
}

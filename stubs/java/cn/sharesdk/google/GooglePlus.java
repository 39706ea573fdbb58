// Stand-in for the ShareSDK share platform GooglePlus, written from this app's calls: only its name.
package cn.sharesdk.google;

public class GooglePlus {
	public static final String NAME = "GooglePlus";
}

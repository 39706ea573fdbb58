// Stand-in for the ShareSDK share platform Tumblr, written from this app's calls: only its name.
package cn.sharesdk.tumblr;

public class Tumblr {
	public static final String NAME = "Tumblr";
}

// Stand-in for the ShareSDK share platform Facebook, written from this app's calls: only its name.
package cn.sharesdk.facebook;

public class Facebook {
	public static final String NAME = "Facebook";
}

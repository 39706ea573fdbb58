// Stand-in for the ShareSDK share platform Twitter, written from this app's calls: only its name.
package cn.sharesdk.twitter;

public class Twitter {
	public static final String NAME = "Twitter";
}

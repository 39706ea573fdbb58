// Stand-in for the ShareSDK share platform Renren, written from this app's calls: only its name.
package cn.sharesdk.renren;

public class Renren {
	public static final String NAME = "Renren";
}

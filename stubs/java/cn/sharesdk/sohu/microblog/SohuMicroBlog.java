// Stand-in for the ShareSDK share platform SohuMicroBlog, written from this app's calls: only its name.
package cn.sharesdk.sohu.microblog;

public class SohuMicroBlog {
	public static final String NAME = "SohuMicroBlog";
}

// Stand-in for the ShareSDK share platform NetEaseMicroBlog, written from this app's calls: only its name.
package cn.sharesdk.netease.microblog;

public class NetEaseMicroBlog {
	public static final String NAME = "NetEaseMicroBlog";
}

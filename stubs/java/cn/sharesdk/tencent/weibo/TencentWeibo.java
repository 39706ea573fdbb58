// Stand-in for the ShareSDK share platform TencentWeibo, written from this app's calls: only its name.
package cn.sharesdk.tencent.weibo;

public class TencentWeibo {
	public static final String NAME = "TencentWeibo";
}

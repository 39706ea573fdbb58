// Stand-in for the ShareSDK share platform YixinMoments, written from this app's calls: only its name.
package cn.sharesdk.yixin.moments;

public class YixinMoments {
	public static final String NAME = "YixinMoments";
}

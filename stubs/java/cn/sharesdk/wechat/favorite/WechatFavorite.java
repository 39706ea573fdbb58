// Stand-in for the ShareSDK share platform WechatFavorite, written from this app's calls: only its name.
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {
	public static final String NAME = "WechatFavorite";
}

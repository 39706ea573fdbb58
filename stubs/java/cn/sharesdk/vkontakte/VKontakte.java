// Stand-in for the ShareSDK share platform VKontakte, written from this app's calls: only its name.
package cn.sharesdk.vkontakte;

public class VKontakte {
	public static final String NAME = "VKontakte";
}

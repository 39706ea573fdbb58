// Stand-in for the ShareSDK share platform SohuSuishenkan, written from this app's calls: only its name.
package cn.sharesdk.sohu.suishenkan;

public class SohuSuishenkan {
	public static final String NAME = "SohuSuishenkan";
}

// Stand-in for the ShareSDK share platform Mingdao, written from this app's calls: only its name.
package cn.sharesdk.mingdao;

public class Mingdao {
	public static final String NAME = "Mingdao";
}

// Stand-in for the ShareSDK share platform Pinterest, written from this app's calls: only its name.
package cn.sharesdk.pinterest;

public class Pinterest {
	public static final String NAME = "Pinterest";
}

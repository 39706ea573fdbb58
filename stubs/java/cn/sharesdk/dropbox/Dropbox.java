// Stand-in for the ShareSDK share platform Dropbox, written from this app's calls: only its name.
package cn.sharesdk.dropbox;

public class Dropbox {
	public static final String NAME = "Dropbox";
}

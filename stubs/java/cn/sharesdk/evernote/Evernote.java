// Stand-in for the ShareSDK share platform Evernote, written from this app's calls: only its name.
package cn.sharesdk.evernote;

public class Evernote {
	public static final String NAME = "Evernote";
}

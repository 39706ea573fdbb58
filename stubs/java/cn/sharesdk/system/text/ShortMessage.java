// Stand-in for the ShareSDK share platform ShortMessage, written from this app's calls: only its name.
package cn.sharesdk.system.text;

public class ShortMessage {
	public static final String NAME = "ShortMessage";
}

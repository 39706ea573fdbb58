// Stand-in for the ShareSDK share platform LinkedIn, written from this app's calls: only its name.
package cn.sharesdk.linkedin;

public class LinkedIn {
	public static final String NAME = "LinkedIn";
}

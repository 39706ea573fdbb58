// Stand-in for the ShareSDK share platform Email, written from this app's calls: only its name.
package cn.sharesdk.system.email;

public class Email {
	public static final String NAME = "Email";
}

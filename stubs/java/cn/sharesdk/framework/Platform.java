// Stand-in for the ShareSDK share/sign-in platform, written from this app's calls: never authorized.
package cn.sharesdk.framework;

public class Platform {
	public static class ShareParams {
		public void setText(String text) {
		}
	}

	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Always false here, whereas ShareSDK reports whether the platform holds a valid
	 * authorization.
	 */
	public boolean isValid() {
		return false;
	}
}

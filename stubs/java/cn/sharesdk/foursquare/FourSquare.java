// Stand-in for the ShareSDK share platform FourSquare, written from this app's calls: only its name.
package cn.sharesdk.foursquare;

public class FourSquare {
	public static final String NAME = "FourSquare";
}

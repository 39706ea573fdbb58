// Stand-in for the ShareSDK share platform Flickr, written from this app's calls: only its name.
package cn.sharesdk.flickr;

public class Flickr {
	public static final String NAME = "Flickr";
}

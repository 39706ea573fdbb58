// Stand-in for the ShareSDK share platform YouDao, written from this app's calls: only its name.
package cn.sharesdk.youdao;

public class YouDao {
	public static final String NAME = "YouDao";
}

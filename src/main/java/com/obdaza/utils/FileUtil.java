package com.obdaza.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {

	/** 应用外部文件目录（没有时用内部files目录）下名为dirName的文件夹，不存在则创建 */
	public static File getFilePath(Context context, String dirName) {
		File root = context.getExternalFilesDir(null);
		if (root == null) {
			root = context.getFilesDir();
		}
		File dir = new File(root, dirName);
		dir.mkdirs();
		return dir;
	}

	/** apk下载目录 */
	public static File getApkFilePath(Context context) {
		return getFilePath(context, "apk");
	}
}

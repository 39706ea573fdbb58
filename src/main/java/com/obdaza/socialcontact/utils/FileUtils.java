/*
 * File helpers: recursively clearing a directory's contents, looking up a directory through
 * com.obdaza.utils.FileUtil, and writing a Bitmap to a path at quality 100.
 */
package com.obdaza.socialcontact.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.obdaza.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

	/**
	 * 删除文件夹下的所有文件和子文件夹，文件夹本身保留。
	 */
	public static void delAllFile(String path) {
		File[] files = new File(path).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Subdirectories are emptied before delete is called on them, because File.delete
			// removes only empty directories. A failed delete leaves the entry in place and the
			// loop continues.
			if (file.isDirectory()) {
				delAllFile(file.getPath());
			}
			file.delete();
		}
	}

	public static File getFilePath(Context context, String dirName) {
		return FileUtil.getFilePath(context, dirName);
	}

	/**
	 * 把图片存到path，format为"png"时存为PNG，否则存为JPEG。
	 */
	public static void saveBitmap(Context context, Bitmap bitmap, String path, String format) throws IOException {
		FileOutputStream out = new FileOutputStream(path);
		try {
			bitmap.compress("png".equalsIgnoreCase(format) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} finally {
			// Runs even when compress or flush throws, so the stream is released before the
			// exception propagates.
			out.close();
		}
	}
}

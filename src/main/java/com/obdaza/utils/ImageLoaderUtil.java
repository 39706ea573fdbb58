package com.obdaza.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;

public class ImageLoaderUtil {

	/**
	 * Sets up the image loader with a disc cache in cacheDir under the app's cache dir. Sizes of 0
	 * mean the screen size; a thread pool size of 0 keeps the loader's default.
	 */
	public static void initImageLoaderConfig(Context context, String cacheDir, int maxWidth, int maxHeight, int threadPoolSize) {
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context)
				.memoryCacheExtraOptions(maxWidth, maxHeight)
				.diskCache(new UnlimitedDiskCache(new File(context.getCacheDir(), cacheDir)))
				.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build());
		if (threadPoolSize > 0) {
			builder.threadPoolSize(threadPoolSize);
		}
		ImageLoader.getInstance().init(builder.build());
	}

	public static void displayImage(String uri, ImageView imageView) {
		ImageLoader.getInstance().displayImage(uri, imageView);
	}

	public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(uri, imageView, options);
	}

	/**
	 * Options with the given placeholders (0 = none), rounded corners of roundPixels when rounded.
	 */
	public static DisplayImageOptions setImageRoundedOptions(boolean rounded, int roundPixels, int emptyUriRes, int failRes, int loadingRes) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(emptyUriRes)
				.showImageOnFail(failRes)
				.showImageOnLoading(loadingRes)
				.cacheInMemory(true)
				.cacheOnDisk(true);
		if (rounded) {
			builder.displayer(new RoundedBitmapDisplayer(roundPixels));
		}
		return builder.build();
	}
}

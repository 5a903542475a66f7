package com.bradafen.wallet.utils;

import android.content.Context;

import java.io.File;

/**
 * 清除应用内部缓存目录 (/data/data/包名/cache).
 */
public class CacheUtil {

	public static void cleanInternalCache(Context context) {
		deleteFilesIn(context.getCacheDir());
	}

	private static void deleteFilesIn(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				deleteFilesIn(f);
			}
			f.delete();
		}
	}
}

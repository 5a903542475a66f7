package com.privodex.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;

/**
 * 图片文件名与路径工具
 */
public class FileUtil {

	private FileUtil() {
	}

	/**
	 * 取Uri对应的文件名（带扩展名）
	 */
	public static String getFileName(Context context, Uri uri) {
		String result = null;
		if ("content".equals(uri.getScheme())) {
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver().query(uri, null, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
					if (index >= 0) {
						result = cursor.getString(index);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		if (result == null) {
			result = uri.getPath();
			int cut = result == null ? -1 : result.lastIndexOf(File.separator);
			if (cut != -1) {
				result = result.substring(cut + 1);
			}
		}
		return result;
	}

	/**
	 * 拆分文件名：[名称, 扩展名(含点)]
	 */
	public static String[] splitFileName(String fileName) {
		String name = fileName;
		String extension = "";
		int i = fileName.lastIndexOf(".");
		if (i != -1) {
			name = fileName.substring(0, i);
			extension = fileName.substring(i);
		}
		return new String[]{name, extension};
	}

	/**
	 * 取Uri对应的本地文件路径
	 */
	public static String getRealPathFromURI(Context context, Uri contentUri) {
		if (!"content".equals(contentUri.getScheme())) {
			return contentUri.getPath();
		}
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(contentUri, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				if (index >= 0) {
					return cursor.getString(index);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return contentUri.getPath();
	}
}

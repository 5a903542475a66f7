package com.bradafen.purchase.transform;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选图结果(Intent/Uri)转文件路径
 */
public class FileUtils {

	/**
	 * 选图结果没有data时: 图片在extras里(Bitmap "data"), 存到缓存目录后返回其Uri
	 */
	public static Uri getUri(Context context, Intent intent) {
		if (intent == null) {
			return null;
		}
		if (intent.getData() != null) {
			return intent.getData();
		}
		Bundle extras = intent.getExtras();
		if (extras == null) {
			return null;
		}
		Object data = extras.get("data");
		if (data instanceof Uri) {
			return (Uri) data;
		}
		if (data instanceof Bitmap) {
			String path = BitmapUtils.saveBitmap((Bitmap) data, context.getCacheDir().getPath(),
					"pick_" + System.currentTimeMillis() + ".jpg");
			return path == null ? null : Uri.fromFile(new File(path));
		}
		return null;
	}

	/**
	 * Uri对应的本地文件路径; 取不到路径的内容先复制到缓存目录
	 */
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if (!"content".equalsIgnoreCase(uri.getScheme())) {
			return null;
		}
		String path = null;
		if (DocumentsContract.isDocumentUri(context, uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
				String[] split = docId.split(":");
				path = queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						MediaStore.Images.Media._ID + "=?", new String[]{split[split.length - 1]});
			} else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
				try {
					path = queryData(context, ContentUris.withAppendedId(
							Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
				} catch (NumberFormatException e) {
					path = null;
				}
			}
		} else {
			path = queryData(context, uri, null, null);
		}
		if (path == null || !new File(path).exists()) {
			path = copyToCache(context, uri);
		}
		return path;
	}

	private static String queryData(Context context, Uri uri, String selection, String[] args) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
					selection, args, null);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				return index >= 0 ? cursor.getString(index) : null;
			}
		} catch (Exception e) {
			// 无DATA列
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	private static String copyToCache(Context context, Uri uri) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			return null;
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
			}
		}
	}
}

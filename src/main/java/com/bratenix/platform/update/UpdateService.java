package com.bratenix.platform.update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载新版本安装包（extra "downUrl"），下载完成后打开安装界面，然后停止服务
 */
public class UpdateService extends Service {

	public static final String AUTHORITY = "com.android.yufupay.FileProvider";

	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final String downUrl = intent == null ? null : intent.getStringExtra("downUrl");
		if (TextUtils.isEmpty(downUrl)) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		Toast.makeText(this, "正在后台下载新版本", Toast.LENGTH_SHORT).show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final File apk = download(downUrl);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (apk != null) {
							install(apk);
						} else {
							Toast.makeText(UpdateService.this, "新版本下载失败", Toast.LENGTH_SHORT).show();
						}
						stopSelf(startId);
					}
				});
			}
		}).start();
		return START_NOT_STICKY;
	}

	private File download(String downUrl) {
		File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
		String name = Uri.parse(downUrl).getLastPathSegment();
		File file = new File(dir, name != null && name.endsWith(".apk") ? name : "update.apk");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(downUrl).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			return file.length() > 0 ? file : null;
		} catch (Exception e) {
			e.printStackTrace();
			file.delete();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void install(File apk) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(FileProvider.getUriForFile(this, AUTHORITY, apk), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "无法打开安装程序", Toast.LENGTH_SHORT).show();
		}
	}
}

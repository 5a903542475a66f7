package com.bratenix.camera.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradafen.baselib.entity.RequestBaseEntity;
import com.bradafen.baselib.util.AppConfig;
import com.bradafen.common.encrypt.WalletEncryptUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.privodex.utils.BitmapUtil;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * 证件拍照：1 身份证人像面，2 身份证国徽面（返回照片路径），3 银行卡（拍照后识别卡号，返回识别结果JSON）。
 * 以 requestCode 19 启动，完成时 resultCode 20，extra "result" 为结果，"resultCode" 为识别状态（0000000 成功，1 可重试）。
 */
public class CameraActivity extends Activity implements View.OnClickListener {

	public static final int REQUEST_CODE = 19;
	public static final int RESULT_CODE = 20;
	public static final int TYPE_ID_FRONT = 1;
	public static final int TYPE_ID_BACK = 2;
	public static final int TYPE_BANK_CARD = 3;
	public static final String AUTHORITY = "com.android.yufupay.FileProvider";
	private static final int TAKE_PICTURE = 1;

	protected int type;
	protected String deviceId;
	protected File photoFile;
	private ImageView preview;
	private Button confirm;
	private boolean hasPhoto;

	public static void openCertificateCamera(Activity activity, int type, String deviceId) {
		open(activity, CameraActivity.class, type, deviceId);
	}

	protected static void open(Activity activity, Class<? extends CameraActivity> cls, int type, String deviceId) {
		Intent intent = new Intent(activity, cls);
		intent.putExtra("type", type);
		intent.putExtra("deviceId", deviceId);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	public static String getResult(Intent data) {
		return data == null ? null : data.getStringExtra("result");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getIntExtra("type", TYPE_ID_FRONT);
		deviceId = getIntent().getStringExtra("deviceId");
		File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
		photoFile = new File(dir, "certificate_" + type + ".jpg");

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.BLACK);
		TextView hint = new TextView(this);
		hint.setTextColor(Color.WHITE);
		hint.setGravity(Gravity.CENTER);
		hint.setPadding(0, 30, 0, 30);
		hint.setText(type == TYPE_BANK_CARD ? "请拍摄卡片正面，卡号清晰可见" : type == TYPE_ID_BACK ? "请拍摄身份证国徽面" : "请拍摄身份证人像面");
		root.addView(hint);
		preview = new ImageView(this);
		preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
		root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout buttons = new LinearLayout(this);
		Button retake = new Button(this);
		retake.setText("重拍");
		retake.setId(android.R.id.button2);
		retake.setOnClickListener(this);
		confirm = new Button(this);
		confirm.setText("使用照片");
		confirm.setId(android.R.id.button1);
		confirm.setOnClickListener(this);
		confirm.setEnabled(false);
		buttons.addView(retake, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		setContentView(root);

		if (savedInstanceState == null) {
			takePicture();
		} else if (photoFile.length() > 0) {
			showPhoto();
		}
	}

	/**
	 * 调用相机拍照，照片写入 photoFile
	 */
	protected void takePicture() {
		try {
			Uri uri = FileProvider.getUriForFile(this, AUTHORITY, photoFile);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			startActivityForResult(intent, TAKE_PICTURE);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != TAKE_PICTURE) {
			return;
		}
		if (resultCode == RESULT_OK && photoFile.length() > 0) {
			showPhoto();
		} else if (!hasPhoto) {
			finish();
		}
	}

	private void showPhoto() {
		Bitmap bitmap = BitmapUtil.getSmallBitmap(photoFile.getPath());
		preview.setImageBitmap(bitmap);
		hasPhoto = bitmap != null;
		confirm.setEnabled(hasPhoto);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == android.R.id.button2) {
			takePicture();
		} else if (v.getId() == android.R.id.button1 && hasPhoto) {
			if (type == TYPE_BANK_CARD) {
				confirm.setEnabled(false);
				recognizeCardNo(BitmapUtil.getSmallCompressImage(photoFile.getPath()));
			} else {
				finishWithResult(photoFile.getAbsolutePath(), "0000000");
			}
		}
	}

	/**
	 * 识别卡号：把卡片照片(Base64)发给钱包服务，结果通过 finishWithResult 返回
	 */
	protected void recognizeCardNo(String cardImg) {
		CardNoOcrReq req = new CardNoOcrReq(deviceId, "CardNoOcr.Req");
		req.cardImg = cardImg;
		new OcrTask().execute(new Gson().toJson(req));
	}

	/**
	 * 返回结果并关闭
	 */
	protected void finishWithResult(String result, String resultCode) {
		Intent data = new Intent();
		data.putExtra("result", result);
		data.putExtra("resultCode", resultCode);
		setResult(RESULT_CODE, data);
		finish();
	}

	static class CardNoOcrReq extends RequestBaseEntity {
		String cardImg;

		CardNoOcrReq(String terminalPhysicalNo, String application) {
			super(terminalPhysicalNo, application);
		}
	}

	private class OcrTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.URL_SIMPLE_JSON).openConnection();
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = conn.getOutputStream();
				out.write(WalletEncryptUtils.encode(params[0]).getBytes("UTF-8"));
				out.close();
				if (conn.getResponseCode() != 200) {
					return null;
				}
				InputStream in = conn.getInputStream();
				Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
				String result = scanner.hasNext() ? scanner.next() : "";
				in.close();
				return result;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			if (TextUtils.isEmpty(result)) {
				confirm.setEnabled(true);
				Toast.makeText(CameraActivity.this, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
				return;
			}
			try {
				if (result.startsWith("1")) {
					String json = WalletEncryptUtils.decode(result);
					JsonObject obj = new Gson().fromJson(json, JsonObject.class);
					String code = obj != null && obj.has("respCode") ? obj.get("respCode").getAsString() : "0000000";
					finishWithResult(json, code);
				} else {
					String[] parts = result.split("\\|");
					finishWithResult(new String(Base64.decode(parts[2], Base64.DEFAULT), "UTF-8"), parts[1]);
				}
			} catch (Exception e) {
				e.printStackTrace();
				finishWithResult("识别失败，请重新拍摄", "1");
			}
		}
	}
}

package com.bradafen.purchase.act.butvirtual;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kevin.crop.UCrop;
import com.bradafen.purchase.R;
import com.bradafen.purchase.base.PubBaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪图片: 按传入的宽高比从图片中部截取, 写入输出Uri后返回
 */
public class FKCropActivity extends PubBaseActivity implements View.OnClickListener {
	/** 读入图片的最大边长 */
	private static final int MAX_SIZE = 1280;

	private Uri inputUri;
	private Uri outputUri;
	private float aspectX;
	private float aspectY;
	private Bitmap source;
	private ImageView cropImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.purchase_activity_crop);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("裁剪图片");
		findViewById(R.id.btn_return).setOnClickListener(this);
		Button confirmButton = (Button) findViewById(R.id.crop_confirm_btn);
		confirmButton.setOnClickListener(this);
		cropImage = (ImageView) findViewById(R.id.crop_image);

		Intent intent = getIntent();
		inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
		outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
		aspectX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
		aspectY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
		source = loadBitmap(inputUri);
		if (source == null || outputUri == null) {
			showToast("无法读取图片");
			setResult(Activity.RESULT_CANCELED);
			finish();
			return;
		}
		cropImage.setImageBitmap(source);
	}

	private Bitmap loadBitmap(Uri uri) {
		if (uri == null) {
			return null;
		}
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			int sample = 1;
			while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
				sample *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			in = getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * 图片中部最大的、符合宽高比的区域
	 */
	private Bitmap crop() {
		int width = source.getWidth();
		int height = source.getHeight();
		if (aspectX > 0 && aspectY > 0) {
			if (width * aspectY > height * aspectX) {
				width = Math.round(height * aspectX / aspectY);
			} else {
				height = Math.round(width * aspectY / aspectX);
			}
		}
		return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2,
				width, height);
	}

	private void saveAndFinish() {
		OutputStream out = null;
		try {
			// 输出到本应用的文件时直接写文件
			out = "file".equals(outputUri.getScheme()) ? new java.io.FileOutputStream(outputUri.getPath())
					: getContentResolver().openOutputStream(outputUri);
			crop().compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} catch (IOException e) {
			showToast("无法剪切选择图片");
			return;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
		Intent result = new Intent();
		result.putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri);
		setResult(Activity.RESULT_OK, result);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_return) {
			setResult(Activity.RESULT_CANCELED);
			finish();
		} else if (v.getId() == R.id.crop_confirm_btn) {
			saveAndFinish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(Activity.RESULT_CANCELED);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

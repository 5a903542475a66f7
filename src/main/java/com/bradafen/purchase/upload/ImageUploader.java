package com.bradafen.purchase.upload;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bradafen.baselib.view.ProcessImageView;
import com.bradafen.purchase.R;

/**
 * 图片上传回调: 上传期间禁用提交按钮并显示进度视图, 成功后显示上传的图片。
 * 上传服务的应答内容为图片地址。
 */
public class ImageUploader extends RequestCallBack<String> {
	private final Activity activity;
	private final UploadCallback callback;
	private Button submitButton;
	private ImageView imageView;
	private ProcessImageView progressView;

	public interface UploadCallback {
		void onSuccess(String url);

		void onFailure(HttpException e);
	}

	public ImageUploader(Activity activity, UploadCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void setSubmitButton(Button submitButton) {
		this.submitButton = submitButton;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	public void setProgressView(ProcessImageView progressView) {
		this.progressView = progressView;
	}

	@Override
	public void onStart() {
		if (submitButton != null) {
			submitButton.setEnabled(false);
		}
		if (progressView != null) {
			progressView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		finished();
		String url = responseInfo.result == null ? "" : responseInfo.result.trim();
		if (TextUtils.isEmpty(url)) {
			callback.onFailure(new HttpException(responseInfo.statusCode, "empty upload answer", null));
			return;
		}
		if (imageView != null && !activity.isFinishing()) {
			Glide.with(activity).load(url).placeholder(R.drawable.shangchuan_icon).into(imageView);
		}
		callback.onSuccess(url);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		finished();
		callback.onFailure(error);
	}

	private void finished() {
		if (submitButton != null) {
			submitButton.setEnabled(true);
		}
		if (progressView != null) {
			progressView.setVisibility(View.GONE);
		}
	}
}

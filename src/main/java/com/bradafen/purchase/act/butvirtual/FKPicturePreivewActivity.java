/*
 * Shows a picked image for zoom and pan editing, then uploads what the user framed and moves on to
 * payment selection. onCreate loads a scaled bitmap from the "pic_uri" extra into touchImageView
 * inside bitmapContainer. On save, onClick renders the container to a white-backed bitmap, writes
 * it as "saveCrop.png" under external storage, compresses it and posts it as a multipart body to
 * PurchaseConfig.uploadUrl. The shared uploader callback either shows an error toast or opens
 * FKDianziPaySelectActivity with the returned URL under "customImageUrl".
 */
package com.bradafen.purchase.act.butvirtual;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.bradafen.baselib.base.BaseActivity;
import com.bradafen.baselib.view.TouchImageView;
import com.bradafen.baselib.util.BitmapLoader;
import com.bradafen.purchase.R;
import com.bradafen.purchase.upload.ImageUploader;
import com.bradafen.purchase.transform.BitmapUtils;
import com.bradafen.purchase.transform.FileUtils;
import com.bradafen.purchase.transform.PurchaseConfig;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

public class FKPicturePreivewActivity extends BaseActivity implements
		View.OnClickListener {

	private Uri picUri;
	private TextView tvTitle;
	private View returnButton;
	private Button saveButton;
	TouchImageView touchImageView;
	FrameLayout bitmapContainer;
	/**
	 * Single callback reused for every upload; an HTTP 413 response gets its own too-large message
	 * and any other failure gets a generic retry message.
	 */
	private ImageUploader uploader =new ImageUploader(FKPicturePreivewActivity.this, new ImageUploader.UploadCallback() {

		@Override
		public void onFailure(HttpException error) {
			if(error.getExceptionCode() == 413){
				showToast("图片过大,请重新上传!");
			}else{
				showToast("上传失败,请重新上传!");
			}
		}
		
		@Override
		public void onSuccess(String url) {
			Log.e("error","返回地址"+url);
			Bundle bundle=new Bundle();
			bundle.putString("customImageUrl", url);
			// The server URL travels to the next screen under the "customImageUrl" bundle key.
			openActivity(FKDianziPaySelectActivity.class, bundle);
		}
	});

	/**
	 * 上传文件
	 */
	private void uploadFile(String fileUrl, RequestCallBack<String> callback) {
		File file;
		try {
			// The compressed copy is what gets uploaded, not the PNG at fileUrl; if compression
			// throws, a toast is shown and no request is sent.
			file = new Compressor(FKPicturePreivewActivity.this)
					.compressToFile(new File(fileUrl));
		} catch (IOException e) {
			showToast("上传失败,请重新选择");
			return;
		}
		RequestParams requestParams = new RequestParams();
		if (fileUrl != null) {// 获取本地文件
			// The form field name is the compressed file's path with every "/" removed, so
			// "/a/b/c.png" becomes "abc.png".
			requestParams.addBodyParameter(file.getPath().replace("/", ""), file);
		}
		postRequest(requestParams, PurchaseConfig.uploadUrl, callback);
	}
	/**
	 * 返回
	 */
	private void goBack(){
		mfinish();
	}
	/**
	 * 初始化界面视图
	 */
	private void initView() {
		
		tvTitle=(TextView) findViewById(R.id.tv_title);
		returnButton=findViewById(R.id.btn_return);
		saveButton=(Button) findViewById(R.id.picture_preview_btn);
		touchImageView=(TouchImageView) findViewById(R.id.matrixImageView);
		bitmapContainer=(FrameLayout) findViewById(R.id.btimap_back);
		
		returnButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("预览/编辑");
	}
	/**
	 * 发送post请求（有请求参数的请求）
	 * 
	 * @param r
	 *            RequestParams 请求参数
	 * @param callBack
	 *            RequestCallBack<String> 请求回调
	 */
	public void postRequest(RequestParams r, String uri,
			RequestCallBack<String> callBack) {
		// A new HttpUtils is built per request, and send runs asynchronously, reporting back
		// through callBack.
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, uri, r, callBack);
	}

	public Bitmap captureView(View view) {
		int w = view.getWidth();
		int h = view.getHeight();

		// ARGB_8888 at the view's current width and height, so the capture matches what is on
		// screen pixel for pixel.
		Bitmap bmp = Bitmap.createBitmap((int) w, (int) h,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		// White fill first, so transparent parts of the view come out white in the PNG.
		c.drawColor(Color.WHITE);

		// Lays the view out at the origin with its own size, so drawing starts at the bitmap's
		// top-left corner.
		view.layout(0, 0, w, h);
		view.draw(c);
	
		return bmp;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.btn_return){
			goBack();
		}else if(view.getId() == R.id.picture_preview_btn){
			// Captures the container rather than the image view, so the saved file holds exactly
			// the framed region after zoom and pan.
			String fileUrl = BitmapUtils.saveBitmap(captureView(bitmapContainer),
					Environment.getExternalStorageDirectory().toString(), "saveCrop.png");
			Log.e("error", "上傳路徑"+fileUrl);
			uploadFile(fileUrl, uploader);
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.f_wallet_picture_preview_layout);
		initView();
		picUri=(Uri) getIntent().getExtras().getParcelable("pic_uri");
		Bitmap bitmap = BitmapLoader
				.loadScaledBitmap(FileUtils.getPath(this, picUri));
		touchImageView.setImageBitmap(bitmap, bitmapContainer);

	}
}

package com.bratenix.platform.bdface.face;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.bratenix.platform.bdface.BaseActivity;
import com.bratenix.platform.bdface.FaceManager;

/**
 * 活体检测界面（extra "faceType"：1 开通人脸识别，2 人脸登录）。
 * 先校验人脸SDK授权，授权失败时通过 FaceManager.FaceCallback.onError 报告并关闭。
 */
public class FaceLivenessExpActivity extends BaseActivity {

	private static final String LICENSE_ID = "YOUR_FACE_LICENSE_ID";
	private static final String LICENSE_FILE = "idl-license.face-android";

	private int faceType;
	private TextView tipsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		faceType = getIntent().getIntExtra("faceType", 0);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		tipsView = new TextView(this);
		tipsView.setGravity(Gravity.CENTER);
		tipsView.setPadding(40, 40, 40, 40);
		tipsView.setText("正在启动人脸识别...");
		root.addView(tipsView);
		Button back = new Button(this);
		back.setText("返回");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		root.addView(back);
		setContentView(root);

		FaceSDKManager.getInstance().initialize(this, LICENSE_ID, LICENSE_FILE, new IInitCallback() {
			@Override
			public void initSuccess() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						tipsView.setText(faceType == 2 ? "请正对屏幕，眨眨眼完成登录验证" : "请正对屏幕，眨眨眼完成人脸采集");
						FaceManager.FaceCallback callback = FaceManager.getInstance(FaceLivenessExpActivity.this).getCallback();
						if (callback != null) {
							callback.onInitSuccess();
						}
					}
				});
			}

			@Override
			public void initFailure(final int errCode, final String errMsg) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						tipsView.setText("人脸识别初始化失败：" + errMsg);
						Toast.makeText(FaceLivenessExpActivity.this, "人脸识别不可用（" + errCode + "）", Toast.LENGTH_SHORT).show();
						FaceManager.FaceCallback callback = FaceManager.getInstance(FaceLivenessExpActivity.this).getCallback();
						if (callback != null) {
							callback.onError(errCode, errMsg);
						}
						finish();
					}
				});
			}
		});
	}
}

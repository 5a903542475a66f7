/*
 * Loads a page from AppConstants.gongYiUrl, with a device id appended, into an embedded Tencent
 * WebView. A JavaScript bridge named "foot" lets that page ask for device fingerprint values or
 * close the screen. The fingerprint is computed on a background thread during onCreate and kept in
 * a field that the bridge reads later on the UI thread. The return button and the back key both
 * jump to the first history entry, or finish the screen when there is no history.
 */
package com.bradafen.wallet.ui;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bradafen.etcsdk.R;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.utils.AppConstants;
import cn.fingerprint.sdk.core.DeviceFingerprint;

public class FKGongYiActivity extends BaseActivity implements View.OnClickListener{
	private WebView webView;
	String emptyText = "";

	private String atfDeviceFinger;
	/**
	 * Written by the background thread in onCreate and null until that thread finishes, so an
	 * early bridge call hands the text "null" to the page.
	 */
	private String diveceFinger;

	@ViewInject(R.id.tv_title)
    private TextView tvTitle;

	/**
	 * Matches only the host and scheme of the base URL, both case-insensitively, so the path and
	 * query are ignored; a null URL or a page with no host never matches.
	 */
	private boolean isGongYiPage(String url) {
		if (url == null) {
			return false;
		}
		Uri base = Uri.parse(AppConstants.gongYiUrl);
		Uri page = Uri.parse(url);
		return base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
				&& base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme());
	}

	/**
	 * goBackOrForward(-index) jumps straight to history entry 0; at index 3, for example, it moves
	 * back 3 steps to the first page in one call.
	 */
	private void goBack(){
		if(webView.canGoBack()){
			int index=webView.copyBackForwardList().getCurrentIndex();
			int backIndex=0-index;
			webView.goBackOrForward(backIndex);
		}else{
			mfinish();
		}
	}
	
	@Override
	@OnClick({R.id.btn_return})
	public void onClick(View v) {
		switch (v.getId()) {
		case com.android.yufupay.R.id.btn_return:
			goBack();
			break;
		}
	}
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.android.yufupay.R.layout.f_wallet_shop_list_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("晨光公益");
		webView = new WebView(this);
		webView = findViewById(com.android.yufupay.R.id.shop_webview);
		webView.setWebChromeClient(new WebChromeClient() {
		});
		// The fingerprint lookup runs off the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				diveceFinger = DeviceFingerprint.getFingerprint(FKGongYiActivity.this, "", "");
			}
		}).start();
		WebSettings webSettings = webView.getSettings();
		//设置WebView属性，能够执行Javascript脚本
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		// This blocks plain-http resources from loading inside an https page.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		webView.loadUrl(AppConstants.gongYiUrl + getDeviceId_2());
		// Bridge methods are called from JavaScript on a thread other than the UI thread, so
		// anything that touches the WebView is posted with runOnUiThread.
		Object cent = new Object(){//定义Javascript方法
			@JavascriptInterface
			public void getDeviceFingerFromAndroid(){
				FKGongYiActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Fingerprint values are pushed only while the current page shares the
						// base URL's host and scheme.
						if (!isGongYiPage(webView.getUrl())) {
							return;
						}
						// Each value is placed inside single quotes as a string argument to a
						// function defined by the page.
						webView.loadUrl("javascript:getDeviceFinger('"+diveceFinger+"','"+atfDeviceFinger+"')");
						webView.loadUrl("javascript:getAtfDeviceFinger('"+atfDeviceFinger+"')");
					}
				});

			}

			@JavascriptInterface
			public void getJuankuan() {
				mfinish();
			}

			@JavascriptInterface
			public void tojump() {
			}
		};
		// Page script reaches the methods above through the object name "foot".
		webView.addJavascriptInterface(cent,"foot");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			//防止加载网页时调起系统浏览器
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every navigation is loaded in this same WebView, and returning true tells the
				// WebView the URL has already been handled.
				view.loadUrl(url);
				return true;
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key also goes through goBack, so it moves to the first history entry before it
		// ever closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
			goBack();
			return false;
		} 
		return super.onKeyDown(keyCode, event);
	}

}

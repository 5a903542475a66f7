/*
 * Shows a web page in a WebView, taking its address and title from the launching Intent's "url"
 * and "title" extras. A progress dialog stays up while the page loads, and links open inside the
 * same view. The return button or the back key closes the screen.
 */
package com.bradafen.purchase.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradafen.baselib.util.ResourceUtils;
import com.bradafen.purchase.R;
import com.bradafen.purchase.base.PubBaseActivity;

public class PurProtocolActivity extends PubBaseActivity implements View.OnClickListener{

	private TextView tvTitle;
	private ImageView btn_return;
	private WebView webView;
	private String url;
	private String title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "f_wallet_protocol_layout"));

		tvTitle = (TextView) findViewById(ResourceUtils.getId(this, "tv_title"));
		btn_return = (ImageView) findViewById(ResourceUtils.getId(this, "btn_return"));
		btn_return.setOnClickListener(this);
		webView = (WebView) findViewById(ResourceUtils.getId(this, "webview"));
		tvTitle.setVisibility(View.VISIBLE);
		
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// The title is set only when a url was passed, so a title without a url is ignored.
		if(url != null){
			tvTitle.setText(title);
		}
		if(url != null){
			
			webView.loadUrl(url);
		}
		webView.setWebViewClient(new WebViewClient(){
			
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				
				// Cancelling the handler stops the load on any certificate error instead of
				// proceeding.
				handler.cancel();
				
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				// Loading the link here and returning true keeps every followed link inside this
				// WebView instead of handing it to another app.
				view.loadUrl(url);
				return true;
				
			}
		});
		webView.setWebChromeClient(new WebChromeClient(){
			
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				
				// The dialog is dismissed only once progress reaches 100; every lower value shows
				// it again.
				if(newProgress == 100){
					
					baseDissmissDialog();
					
				}else{
					baseShowDialog();
				}
				
			}
			
		});
	}
	
	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.btn_return) {
			finish();
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity at once, without stepping back through pages visited
		// in the WebView.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();	
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}

package com.bradafen.common.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView页面加载: 链接在当前WebView中打开
 */
public class ReWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}

/*
 * Forwards a WebView's file-upload requests to a callback supplied by the caller, and logs and
 * then auto-confirms JavaScript alerts. onShowFileChooser passes the multi-file value callback
 * straight through. The three openFileChooser overloads all funnel into the two-argument form,
 * which hands over a single-file callback with its accept type. The constructor's callback is
 * called without a null check, so it must be non-null before any chooser request arrives.
 */
package com.bradafen.common.webview;

import android.net.Uri;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ReWebChomeClient extends WebChromeClient {

    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    public ReWebChomeClient(OpenFileChooserCallBack callBack) {
        mOpenFileChooserCallBack = callBack;
    }

    // 记录alert内容并直接确认
    @Override
    public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
        Log.i("TAG", "onJsAlert" + message);
        // Confirming releases the page's blocked alert() call, and returning true tells the
        // WebView not to show its own dialog.
        result.confirm();
        return true;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        mOpenFileChooserCallBack.showFileChooserCallBack(filePathCallback);
        // Returning true claims the request, so the callback holder must later deliver a result
        // through filePathCallback.
        return true;
    }

    // 以下openFileChooser重载均转交给回调接口处理
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // An empty accept type stands in when the page supplies none.
        this.openFileChooser(uploadMsg, "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);

    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The capture hint is dropped, and only the accept type is forwarded.
        this.openFileChooser(uploadMsg, acceptType);

    }

    /**
     * 回调接口
     */
    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }


}

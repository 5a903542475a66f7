/*
 * Shows a web page in an embedded WebView, where the launching Intent supplies either a URL or,
 * when a loadType extra is present, raw HTML. initData reads the Intent extras, configures the
 * WebView and starts the load, and it uses the views that initView looks up, so initView must run
 * first. Once the first page finishes loading, injected script submits the page's element with id
 * gatewayform. Page script can call openToken through the registered bridge, which closes the
 * screen with result code 103. The pause, resume and destroy lifecycle calls are passed on to the
 * WebView.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;
import com.bratenix.paltform.credit.sdk.utils.ResourceIdUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressLint("SetJavaScriptEnabled")
public class CCProtocolActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "CCProtocolActivity";
    private TextView titleView;
    private TextView backButton;
    private WebView webView;
    private String pageUrl;
    private String pageTitle;
    /**
     * Counts onPageFinished callbacks, so only the first finished page triggers the form submit
     * and later pages, such as the submitted form's response, are not submitted again.
     */
    int pageLoadCount = 0;
    private String loadType;// 如果该参数有值，表示需要使用 loadData 来加载网页数据

    @Override
    public void dataFailed(ResponseBase obj) {

    }

    @Override
    public void dataSuccess(String obj) {

    }

    @Override
    public void initData() {
        pageUrl = this.getIntent().getStringExtra("url");
        pageTitle = this.getIntent().getStringExtra("title");
        // loadType stays null without this extra, and any non-empty value switches loading to
        // loadData.
        if (getIntent().hasExtra("loadType")) {
            loadType = getIntent().getStringExtra("loadType");
        }
        // A null title leaves the layout's text, and a non-empty document title may replace it
        // later in onPageFinished.
        if (pageTitle != null)
            titleView.setText(pageTitle);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        String ua = webSettings.getUserAgentString();
        // Appends a suffix to the default user agent, so a value ending in "Safari/537.36" becomes
        // "Safari/537.36_Android".
        webSettings.setUserAgentString(ua + "_Android");

        // API 16 and later expose the setter directly, while older versions look it up by
        // reflection. A lookup or invoke failure is only printed, and the default setting stays in
        // place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        } else {
            try {
                java.lang.reflect.Method m = webView.getSettings().getClass()
                        .getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{boolean.class});
                if (m != null) {
                    m.invoke(webView.getSettings(), false);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // The bridge is registered before any load, so script on the first page can already call
        // it by this name.
        webView.addJavascriptInterface(createJsBridge(), "unionpay");

        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setDefaultTextEncodingName("utf-8");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // An empty document title keeps whatever the title view already shows.
                if (!TextUtils.isEmpty(view.getTitle())) {
                    titleView.setText(view.getTitle());
                }
                pageLoadCount++;
                // on the first load, auto-submit the gateway form
                if (pageLoadCount == 1) {
                    // The javascript: URL runs in the current page, and if no element has that id
                    // the script fails inside the page without reaching Java.
                    webView.loadUrl("javascript:( function OnLoadSubmit()\n" +
                            "   {\n" +
                            "    document.getElementById(\"gatewayform\").submit();\n" +
                            "   })()");
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate error, so no such page is shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation stays in this same WebView, and returning true tells the
                // WebView that the host has handled it.
                view.loadUrl(url);
                return true;
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

        });

        // With no loadType, pageUrl is loaded as a URL only when non-null. Otherwise pageUrl is
        // treated as HTML markup, where the concatenation turns a null value into the text "null".
        if (TextUtils.isEmpty(loadType)) {
            if (pageUrl != null)
                webView.loadUrl(pageUrl);
        } else {
            webView.loadData(pageUrl + "", "text/html;charset=utf-8", "utf-8");
        }


    }

    private Object createJsBridge() {
        Object object = new Object() {

            @JavascriptInterface
            public void openToken() {
                Log.i("TAG", "openToken");
                Intent intent = new Intent();
                // The caller receives result code 103 with an empty Intent before the activity
                // finishes.
                CCProtocolActivity.this.setResult(103, intent);
                CCProtocolActivity.this.finish();
            }
        };
        return object;
    }

    @Override
    public void initView() {
        // Each view id is resolved by resource name at runtime instead of through compiled
        // constants.
        titleView = (TextView) findViewById(ResourceIdUtils.getResourceID(this, this.getPackageName(), "id", "tv_title"));
        backButton = (TextView) findViewById(ResourceIdUtils.getResourceID(this, this.getPackageName(), "id", "btn_return"));
        backButton.setOnClickListener(this);
        webView = (WebView) findViewById(ResourceIdUtils.getResourceID(this, this.getPackageName(), "id", "webview"));
        this.titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public int intiLayout() {
        return ResourceIdUtils.getResourceID(this, this.getPackageName(), "layout", "sdk_activity_protocol");
    }

    @Override
    public void onClick(View view) {
        int vID = view.getId();
        if (vID == R.id.btn_return) {
            // Finishing here sets no result, so the caller gets the default cancelled result.
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the whole activity instead of stepping back through the WebView's history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }
}

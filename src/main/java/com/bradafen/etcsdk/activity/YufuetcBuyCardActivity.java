/*
 * Hosts a WebView that runs a card-purchase web flow. It bridges that flow to native payment apps,
 * to file or photo uploads and to the back key. onCreate reads the intent extras, builds the start
 * URL and exposes a JavaScript object named "etc". The WebView client records each intercepted URL
 * in loadUrl and counts in-page steps in currentPage, and goBack later reads both to decide
 * between going back in the page history and finishing. File choosers park their callback in
 * mUploadMsg or mUploadMsg5Plus, and that callback is resolved once, from the picker dialog or
 * from onActivityResult.
 */
package com.bradafen.etcsdk.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradafen.common.util.CallBackUtils;
import com.bradafen.common.webview.ImageUtil;
import com.bradafen.common.webview.ReWebChomeClient;
import com.bradafen.common.webview.ReWebViewClient;
import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.bean.PayDistribution2;
import com.bradafen.etcsdk.utils.BaseActivity;
import com.bradafen.etcsdk.utils.ConstantsInner;
import com.bradafen.etcsdk.utils.EtcHomeDataUtils;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.etcsdk.utils.ShareSDKUtils;
import com.bradafen.etcsdk.view.CustomDialogs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class YufuetcBuyCardActivity extends BaseActivity implements View.OnClickListener,
        ReWebChomeClient.OpenFileChooserCallBack {

    private static final String TAG = YufuetcBuyCardActivity.class.getSimpleName();
    private WebView buy_card_webview;

    /**
     * When set, the next doUpdateVisitedHistory call wipes the WebView history and clears this
     * flag, so a reload started from goBack becomes the new first page.
     */
    private boolean needClearHistory;
    /**
     * Turns false on any load error and is never set back, so after one failure the back key
     * always closes the screen.
     */
    private boolean isLoadSuccess = true;

    /**
     * Last URL seen by shouldOverrideUrlLoading; page-history back steps don't update it. It stays
     * null until the first in-page navigation, and goBack treats null as "finish".
     */
    private String loadUrl;
    private View mTitleLayout;
    private TextView mClose, etc_title_right_tv;
    private TextView etcservice_title;
    private ImageView etc_btn_return;

    /**
     * Kept so ImageUtil.retrievePath can read the picker request together with its result.
     */
    private Intent mSourceIntent;
    /**
     * File path that the camera is told to write to; onActivityResult reads it back for
     * REQUEST_CODE_IMAGE_CAPTURE.
     */
    String path;
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    /**
     * Pending single-file callback; at most one of this and mUploadMsg5Plus is expected, and each
     * is nulled right after it is answered.
     */
    private ValueCallback<Uri> mUploadMsg;
    private ValueCallback<Uri[]> mUploadMsg5Plus;
    private String url;
    private String loginPhone;
    private PayDistribution2 mPayDistribution;
    /**
     * Extra "loadFlags": 1 lets a matching payment page reset currentPage, and 123 forces platform
     * code "103" and triggers the identity check.
     */
    private int loadFlags;
    private String platFromCode;
    /**
     * Count of intercepted in-page navigations since the start or the last reset; 0 means back
     * should close the screen.
     */
    int currentPage;
    /**
     * Chooses the start-URL form in initWebView: "true", "banner" or anything else.
     */
    String isSales = "false";


    /**
     * Dismissing the picker dialog without choosing still has to answer the WebView, otherwise the
     * pending callback is left open.
     */
    private class ChooserCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            cancleFile();
        }
    }

    /**
     * Answers any pending chooser callback with null and drops it, so the page sees "no file" and
     * can request a chooser again.
     */
    private void cancleFile() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        }
        if (mUploadMsg5Plus != null) {
            mUploadMsg5Plus.onReceiveValue(null);
            mUploadMsg5Plus = null;
        }
    }

    /**
     * Delivers the picked or captured image to whichever chooser callback is pending, preferring
     * mUploadMsg when both are set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // A cancelled picker or camera must still resolve the callback; other non-OK codes return
        // and leave it pending.
        if (resultCode == Activity.RESULT_CANCELED) {
            cancleFile();
            return;
        }

        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_CAPTURE:
                try {
                    if (null == mUploadMsg && null == mUploadMsg5Plus) {
                        return;
                    }

                    String sourcePath;
                    // From API 24 on, the stored path is used directly; older versions first map
                    // it through ImageUtil.getUri and take the encoded path of that Uri.
                    if (Build.VERSION.SDK_INT >= 24) {
                        sourcePath = path + "";
                    } else {
                        Uri uri = ImageUtil.getUri(this, path);
                        sourcePath = uri.getEncodedPath();
                    }

                    Uri result = Uri.fromFile(new File(sourcePath));

                    if (null != mUploadMsg) {
                        mUploadMsg.onReceiveValue(result);
                        mUploadMsg = null;
                    } else {
                        mUploadMsg5Plus.onReceiveValue(new Uri[]{result});
                        mUploadMsg5Plus = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case REQUEST_CODE_PICK_IMAGE:
                try {
                    if (null == mUploadMsg && null == mUploadMsg5Plus) {
                        return;
                    }

                    // Resolves a real file path from the picker result; on a bad path the callback
                    // is answered with null instead of a Uri.
                    String sourcePath = ImageUtil.retrievePath(this, mSourceIntent, resultIntent);

                    if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()) {
                        Log.w(TAG, "sourcePath empty or not exists.");
                        cancleFile();
                        return;
                    }
                    Uri data = Uri.fromFile(new File(sourcePath));

                    if (null != mUploadMsg) {
                        mUploadMsg.onReceiveValue(data);
                        mUploadMsg = null;
                    } else {
                        mUploadMsg5Plus.onReceiveValue(new Uri[]{data});
                        mUploadMsg5Plus = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        Log.i("TAG", "onActivityResultAboveL" + resultCode);
        if (resultCode == Activity.RESULT_CANCELED) {
            cancleFile();
            return;
        }

        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_CAPTURE:
                try {
                    if (null == mUploadMsg && null == mUploadMsg5Plus) {
                        return;
                    }
                    String sourcePath;
                    if (Build.VERSION.SDK_INT >= 24) {
                        sourcePath = path + "";
                    } else {
                        Uri uri = ImageUtil.getUri(this, path);
                        sourcePath = uri.getEncodedPath();
                    }
                    Uri result = Uri.fromFile(new File(sourcePath));
                    Log.i("TAG", "onActivityResult" + result.toString());
                    if (null != mUploadMsg) {
                        mUploadMsg.onReceiveValue(result);
                        mUploadMsg = null;
                    } else {
                        mUploadMsg5Plus.onReceiveValue(new Uri[]{result});
                        mUploadMsg5Plus = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_CODE_PICK_IMAGE:
                try {
                    if (null == mUploadMsg && null == mUploadMsg5Plus) {
                        return;
                    }
                    String sourcePath = ImageUtil.retrievePath(this, mSourceIntent, intent);
                    if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()) {
                        Log.w(TAG, "sourcePath empty or not exists.");
                        return;
                    }
                    Uri data = Uri.fromFile(new File(sourcePath));
                    Log.i("TAG", "onActivityResultAboveL" + data.toString());
                    if (null != mUploadMsg) {
                        mUploadMsg.onReceiveValue(data);
                        mUploadMsg = null;
                    } else {
                        mUploadMsg5Plus.onReceiveValue(new Uri[]{data});
                        mUploadMsg5Plus = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private static final int RC_CAMERA_AND_LOCATION = 100;

    /**
     * Requests CAMERA when it is missing. After a grant, EasyPermissions calls this again, and it
     * only re-checks, so the user must start the capture again.
     */
    @AfterPermissionGranted(RC_CAMERA_AND_LOCATION)
    private void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(YufuetcBuyCardActivity.this, perms)) {
            EasyPermissions.requestPermissions(this, "应用时需要照相机权限", RC_CAMERA_AND_LOCATION, perms);
        }
    }

    /**
     * Forwarding is what lets EasyPermissions match the code to the annotated method above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * initView must run before initWebView, because the start URL is built from the url, phone,
     * platform and sales fields that initView reads from the intent.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yufuetc_buycard);
        initView();
        initWebView();// 初始化设置
        fixDirPath();
    }

    /**
     * Creates the image directory up front so a captured photo has a place to be written.
     */
    private void fixDirPath() {
        String dirPath = ImageUtil.getDirPath();
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.etc_btn_return) {
            goBack();

        } else if (i == R.id.close) {
            finish();

        }

    }

    /**
     * Sets up the web settings and both clients, registers the "etc" bridge, then loads the start
     * URL. Example: with isSales "false", phone P and code C, it loads
     * url?loginPhone=P&platFormCode=C.
     */
    private void initWebView() {
        WebSettings settings = buy_card_webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDefaultTextEncodingName("utf-8");
        // Mixed-content mode only exists from API 21, which is why the version check is needed.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 监听WebView执行过程
        buy_card_webview.setWebChromeClient(new ReWebChomeClient(this) {
            // Shows the base class's loading dialog until progress reaches 100 and hides it then.
            // Pages whose title contains the jump path are skipped, so they neither show nor hide
            // it.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (view.getTitle() == null || !view.getTitle().contains("whitelablejump/jump.do")) {
                    if (newProgress != 100) {
                        showDialog();
                    } else {
                        baseDissmissDialog();
                    }
                }

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }


            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                super.openFileChooser(uploadMsg, acceptType);

            }
        });

        buy_card_webview.setWebViewClient(new ReWebViewClient() {

            // Clearing here, after the history entry is recorded, removes the pages that came
            // before the reload triggered from goBack.
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (needClearHistory) {
                    view.clearHistory();
                    needClearHistory = false;
                }

            }

            //页面加载完毕
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A null title becomes "" so the contains checks below can't throw.
                String title = view.getTitle() == null ? "" : view.getTitle().trim();
                // Redirect, notify, callback and pay-success titles hide the native title bar;
                // every other page shows it with the page title as its text.
                if (title.contains("whitelablejump/jump.do") || title.contains("whitelableinfo/frontNotify.do") || title.contains("oauth/merchant_callback.do") || title.contains("walletjump/cashierjump.do")
                        || title.contains("frontNotify.do?orderNo=") || title.contains("etc/paySucceed.html")) {
                    mTitleLayout.setVisibility(View.GONE);
                } else {
                    mTitleLayout.setVisibility(View.VISIBLE);
                    etcservice_title.setText("" + view.getTitle());
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Recorded for goBack, which then closes the screen rather than stepping back
                // through a page that failed.
                isLoadSuccess = false;
            }

            // Every navigation is handled here and the method always returns true. App schemes are
            // handed to an external activity, one checkout URL is reloaded with a Referer header,
            // and every other URL is loaded in place and counted in currentPage.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                loadUrl = url;

                // A failing startActivity is taken to mean the target app is missing, so a notice
                // is shown instead of a crash.
                if (loadUrl.contains("weixin://")) {
                    Uri uri = Uri.parse(loadUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        // 未安装微信客户端，给予提示
                        new AlertDialog.Builder(YufuetcBuyCardActivity.this).setMessage("未检测到微信客户端，请安装后重试。").setPositiveButton("知道了", null).show();
                    }
                    return true;

                } else if (loadUrl.contains("wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                    // The checkout page gets an extra Referer header; this branch leaves
                    // currentPage unchanged.
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "https://www.merchant.example");
                    view.loadUrl(loadUrl, extraHeaders);
                } else if (loadUrl.startsWith("alipays:") || loadUrl.startsWith("alipay")) {
                    // alipays:// alipay  支付宝
                    try {
                        // If no activity can open the scheme, the dialog offers a download page or
                        // cancel; either way the WebView does not load the URL.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(loadUrl)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(YufuetcBuyCardActivity.this)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    return true;
                } else {
                    // wap支付类型后需要置为0
                    if (loadUrl.contains("mu_pay.html?orderNo") && loadFlags == 1) {
                        // With loadFlags 1, reaching the order payment page resets the step count,
                        // so back from there closes the screen. Example: two links give 2, and
                        // this page then gives 0 instead of 3.
                        currentPage = 0;
                    } else {
                        currentPage++;
                    }
                    // Loading the URL ourselves while returning true keeps each step under this
                    // method's control and counted.
                    view.loadUrl(url);

                }
                LogUtils.e("TAG", "地址:" + loadUrl);
                return true;
            }

        });

        // Page scripts reach the methods of getHtmlObject through window.etc.
        buy_card_webview.addJavascriptInterface(getHtmlObject(), "etc");
        // "true" adds merchant number 009 and the sales flag, "banner" loads url untouched, and
        // any other value adds only phone and platform code.
        if (isSales.equals("true")) {
            buy_card_webview.loadUrl(url + "?merNo=009&loginPhone=" + loginPhone + "&platFormCode=" + platFromCode + "&isSales=" + isSales);
        } else if (isSales.equals("banner")) {
            buy_card_webview.loadUrl(url);
        } else {
            buy_card_webview.loadUrl(url + "?loginPhone=" + loginPhone + "&platFormCode=" + platFromCode);
        }
    }

    /**
     * 提供给网页调用的 JS 接口对象
     */
    private Object getHtmlObject() {
        // Bridge methods are invoked on a WebView thread, not the UI thread, so the methods that
        // touch the activity or the WebView post their work through runOnUiThread.
        Object insertObj = new Object() {
            @JavascriptInterface
            public void HtmlcallETC(String testId) {
            }

            @JavascriptInterface
            public void exitEtcBuyCard() {
                LogUtils.i("TAG", "exitEtcBuyCard");
                // Lets the page close this screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });

            }

            @JavascriptInterface
            public void shareTitle(final String title, final String content, final String url) {
                // Shares a link built as ConstantsInner.EtcShareUrl + the page-given path + query,
                // with merchant number 008, phone, platform code and sales flag.
                ShareSDKUtils.share(YufuetcBuyCardActivity.this, ConstantsInner.EtcShareUrl + url + "?loginPhone=" + loginPhone + "&merNo=008&platFormCode=" + platFromCode + "&isSales=" + isSales, title, content);
            }


            // The page asks for its member data; the answer is pushed back by calling the page's
            // getMemberId(merchant, phone, platform code).
            @JavascriptInterface
            public void getAndroidMemberId() {
                LogUtils.i("TAG", "getAndroidMemberId");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 在这里更新ui
                        buy_card_webview.loadUrl("javascript: getMemberId('009 ','" + loginPhone + "','" + platFromCode + "')");

                    }

                });

            }

            @JavascriptInterface
            public void goQuickPay(final String payInfo) {
                LogUtils.i("TAG", "goQuickPay" + payInfo);
            }

        };
        return insertObj;
    }


    /**
     * Asks EtcHomeDataUtils whether the user's identity is verified. Only an answer of "false"
     * shows a dialog: "ok" fires callback ("1", 110) and exits the app through the base class,
     * while "no" just finishes this screen.
     */
    private void getIsIdCardAuth() {
        EtcHomeDataUtils.isIdCardAuth(this, new EtcHomeDataUtils.CallBacks() {
            @Override
            public void onSuccess(String result) {
                if (result.equals("false")) { // 未实名认证
                    // 弹出框
                    CustomDialogs mCustomDialogs = new CustomDialogs(YufuetcBuyCardActivity.this, "确定", "取消", "温馨提示 !"
                            , "您尚未进行实名认证，无法获得邀请好友奖励哦，点击此处进行实名 !", 2, 2);
                    mCustomDialogs.setSeleListener(new CustomDialogs.onDialogClickinstener() {
                        @Override
                        public void onDialogClick(String res) {
                            Log.e("TAG", "Dialog:" + res);
                            if (res.equals("ok")) {
                                new CallBackUtils().getBackInter().callBack("1", 110);
                                exitApp();
                            } else if (res.equals("no")) {
                                finish();
                            }
                        }
                    });
                    mCustomDialogs.show();
                }
            }
        });
    }

    /**
     * The hardware back key goes through the same goBack logic as the title-bar back button and is
     * always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Decides what back means from loadUrl and currentPage. On paths that don't finish at once, it
     * then calls the page's etcBuyBack() script.
     */
    private void goBack() {
        // A failed load, or no in-page navigation yet, means there is nothing to step back to.
        if (!isLoadSuccess || loadUrl == null) {
            finish();
        } else {
            // Leaving vehicle detection reloads the base URL with merchant 009 and the phone, and
            // flags the history for clearing so that page can't be reached with back again.
            if (loadUrl.contains("vehicleDetection.html")) {
                needClearHistory = true;
                loadUrl = url + "?merNo=009&loginPhone=" + loginPhone;
                buy_card_webview.loadUrl(loadUrl);
            } else if (loadUrl.contains("EtcDebitcard/acceptSuccess.html") || loadUrl.contains("etc/paySucceed.html")) {
                finish();
                return;
            } else {
                // Example: start page, one link (count 1), then back: webGoBack sets the count to
                // 0, and the next back finishes.
                if (currentPage == 0) {
                    finish();
                    return;
                } else {
                    webGoBack();
                }
            }
            // Tells the page a back action happened after the native step was taken.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 在这里更新ui
                    buy_card_webview.loadUrl("javascript:etcBuyBack()");
                }
            });

        }
    }

    /**
     * 回退操作
     */
    private void webGoBack() {
        // When the WebView can't go back, the screen closes instead.
        if (buy_card_webview.canGoBack()) {
            // On the order-confirmation page, back does nothing here, with no history step and no
            // count change.
            if (loadUrl.contains("etc/affirmOrder.html")) {
                return;
            }
            // Kept in step with the history so that reaching 0 makes the next back finish.
            currentPage--;
            buy_card_webview.goBack();

        } else {
            finish();
        }
    }

    /**
     * 初始化试图
     */
    private void initView() {
        // Binds the views and their click handlers, then copies each intent extra that is present,
        // leaving the defaults for missing ones. The phone also becomes the payer name on
        // mPayDistribution.
        mPayDistribution = new PayDistribution2();
        mTitleLayout = findViewById(R.id.title_layout);
        mClose = (TextView) findViewById(R.id.close);
        mClose.setVisibility(View.VISIBLE);
        etc_btn_return = (ImageView) findViewById(R.id.etc_btn_return);
        buy_card_webview = (WebView) findViewById(R.id.buy_card_webview);
        etc_title_right_tv = (TextView) findViewById(R.id.etc_title_right_tv);
        etcservice_title = (TextView) findViewById(R.id.etcservice_title);

        //click
        etc_btn_return.setOnClickListener(this);
        mClose.setOnClickListener(this);

        //intent get
        if (getIntent().hasExtra("phone")) {
            loginPhone = getIntent().getStringExtra("phone");
            mPayDistribution.setPayerName(loginPhone);
        }
        if (getIntent().hasExtra("url")) {
            url = getIntent().getExtras().getString("url");
        }
        if (getIntent().hasExtra("loadFlags")) {
            loadFlags = getIntent().getExtras().getInt("loadFlags");
        }
        if (getIntent().hasExtra("platFromCode")) {
            platFromCode = getIntent().getExtras().getString("platFromCode");
        }
        if (getIntent().hasExtra("isSales")) {
            isSales = getIntent().getExtras().getString("isSales");
        }


        //title
        etc_title_right_tv.setVisibility(View.GONE);


        // Flag 123 overrides any platform code from the intent with "103" before initWebView uses
        // it, and starts the identity check.
        if (loadFlags == 123) {
            platFromCode = "103";
            getIsIdCardAuth();
        }

    }

    /**
     * Removing the child views and destroying the WebView releases its resources with the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        buy_card_webview.removeAllViews();
        buy_card_webview.destroy();
    }

    /**
     * Stores the single-file callback so that cancleFile or onActivityResult can resolve it later.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        this.mUploadMsg = uploadMsg;
        showOptions();
    }

    /**
     * Stores the multi-file callback, which is answered with a one-element array.
     */
    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg5Plus) {
        this.mUploadMsg5Plus = uploadMsg5Plus;
        showOptions();
    }

    /**
     * Offers picking a photo (item 0) or taking one (item 1); a cancelled dialog resolves the
     * pending callback through ChooserCancelListener.
     */
    public void showOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new ChooserCancelListener());
        builder.setItems(new String[]{"选择照片", "拍照"}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // mSourceIntent is kept because retrievePath later needs this request together
                // with its result.
                if (which == 0) {
                    mSourceIntent = ImageUtil.choosePicture();
                    startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                } else {
                    // Without CAMERA permission, the pending callback is released first so the
                    // page isn't left waiting while permission is requested.
                    if (!EasyPermissions.hasPermissions(YufuetcBuyCardActivity.this, Manifest.permission.CAMERA)) {
                        cancleFile();
                        methodRequiresTwoPermission();
                        return;
                    }
                    // A fresh photo path is stored in path before capture, since onActivityResult
                    // reads the image back from it.
                    path = ImageUtil.getNewPhotoPath();
                    mSourceIntent = ImageUtil.takeBigPicture(YufuetcBuyCardActivity.this,
                            path);
                    startActivityForResult(mSourceIntent, REQUEST_CODE_IMAGE_CAPTURE);
                }

            }
        });
        builder.show();
    }

}

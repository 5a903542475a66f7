/*
 * Hosts an in-app web page in a WebView and bridges it to native features such as paying for a
 * phone top-up, opening coupon and points screens, sharing, and picking an image for a page's file
 * input. Page scripts call methods on the bridge object; the top-up call parses the page's JSON
 * into phoneRecharge and starts the payment SDK, whose status comes back to the listener
 * registered in onCreate. File picks follow the sequence chooser callback stored, options dialog,
 * camera or gallery launched, onActivityResult mapped to handleFileResult, and the stored callback
 * answered once and cleared. Back presses walk the WebView history before finishing.
 */
package com.bradafen.wallet.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privodex.utils.ConstantsInner;
import com.privodex.utils.IResult;
import com.privodex.utils.SDKUtils;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.common.webview.ImageUtil;
import com.bradafen.common.webview.ReWebChomeClient;
import com.bradafen.purchase.R;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.card.CardCouponsActivity;
import com.bradafen.wallet.life.FKPaySuccessActivity;
import com.bradafen.wallet.person.FKLoginActivity;
import com.bradafen.wallet.request.entity.PhoneRecharge;
import com.bradafen.wallet.response.entity.PayResultResponse;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.ShareUtil;
import com.bradafen.wallet.utils.SpUtils;
import com.bradafen.wallet.utils.DateUtils2;

import java.io.File;

/**
 * Functions:h5交互页面
 */

public class FKProtocolActivity extends BaseActivity implements View.OnClickListener, ReWebChomeClient.OpenFileChooserCallBack {

    /**
     * Shown with the share icon only when the launching intent carries an "isShare" extra;
     * clicking it shares the page.
     */
    @ViewInject(R.id.title_right_bt)
    private ImageView titleRightButton;
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
    // 欲加载的网页地址
    private String url;
    // webview
    private WebView webView;

    private String lastUrl;
    /**
     * Pending file-chooser callback from the page; handleFileResult or cancleFile answers it once
     * and then clears it, so the page can open the chooser again.
     */
    private ValueCallback<Uri> mUploadMsg;// （5.0以下使用）
    private ValueCallback<Uri[]> mUploadMsg5Plus;// （5.0以上使用）
    /**
     * Kept after launch so the gallery result can be resolved into a file path against the intent
     * that requested it.
     */
    private Intent mSourceIntent;

    private String title;
    private String status;
    private String visitType;
    private String content;
    /**
     * Set by the top-up bridge call and read later by the payment result listener to fill the
     * success screen.
     */
    private PhoneRecharge phoneRecharge;
    /**
     * Posts the delayed switch to the login screen after a login-expired result.
     */
    private Handler handler = new Handler();


    /**
     * requestCode here is the mapped type, where 1 means camera and anything else means gallery.
     * For the camera, API 24 and above use the stored path string directly, while older versions
     * take the encoded path of ImageUtil's Uri. The chosen path is wrapped as a file Uri and
     * handed to whichever callback is waiting.
     */
    private void handleFileResult(int requestCode, Intent data) {
        try {
            // Nothing to answer, for example when the callback was already released.
            if (mUploadMsg == null && mUploadMsg5Plus == null) {
                return;
            }
            Uri result;
            String sourceUri = "";
            if (requestCode == 1) {
                if (Build.VERSION.SDK_INT >= 24) {
                    //7.0
                    sourceUri = String.valueOf(path);
                } else {
                    sourceUri = ImageUtil.getUri(this, path).getEncodedPath();
                }
            } else {
                sourceUri = ImageUtil.retrievePath(this, mSourceIntent, data);
                // Only logged; a Uri is still built from the empty or missing path and delivered.
                if (TextUtils.isEmpty(sourceUri) || !new File(sourceUri).exists()) {
                    LogUtils.w("FKProtocolActivity", "sourcePath empty or not exists.");
                }
            }

            // sourceUri为图片地址
            result = Uri.fromFile(new File(sourceUri));


            LogUtils.i("TAG", "onActivityResult" + result.toString());

            // The older single-Uri callback is checked first; otherwise the result goes to the
            // array callback as a one-element array.
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(result);
                mUploadMsg = null;
            } else {
                mUploadMsg5Plus.onReceiveValue(new Uri[]{result});
                mUploadMsg5Plus = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends null to each pending callback so the page sees the pick as cancelled, then clears
     * both.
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
     * Request 0 (gallery) maps to type 2 and request 1 (camera) to type 1, which handleFileResult
     * expects; other request codes are ignored. A result that is neither OK nor cancelled leaves
     * the callback for onResume to release.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_CANCELED) {
            cancleFile();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        int type = 0;
        switch (requestCode) {
            case 0:
                type = 2;
                break; // 选择照片
            case 1:
                type = 1;
                break; // 拍照
            default:
                return;
        }
        handleFileResult(type, data);


    }

    /**
     * Anonymous bridge whose annotated methods become callable from page scripts once registered
     * with addJavascriptInterface in onCreate.
     */
    private Object getHtmlObject() {
        Object insertObj = new Object() {

            @JavascriptInterface
            public void HtmlcallETC(String str) {

            }

            // An empty string is ignored. Otherwise the JSON becomes phoneRecharge, the SDK is
            // pointed at the payment URL and public keys, and it starts with the order id, token,
            // logged-in user id and phone, and unique id. The outcome comes back through
            // registerResultListener.
            @JavascriptInterface
            public void HtmlcallHuafei(String str) {
                if (!TextUtils.isEmpty(str)) {
                    phoneRecharge = gson.fromJson(str, PhoneRecharge.class);

                    ConstantsInner.setHttpUrl(NetAddressURL.PAY_HTTP_URL);
                    ConstantsInner.setPSGKey(NetAddressURL.PSG_PUBLIC_KEY);
                    ConstantsInner.setSDKKey(NetAddressURL.SDK_PUBLIC_KEY); // 配置秘钥

                    SDKUtils.startSDK(getPackageName(), FKProtocolActivity.this, phoneRecharge.getMerchantOrderId(), phoneRecharge.getGetToken(), getLoginUserIds(), getLoginPhoneNumbers(), phoneRecharge.getUniqueid(), getLoginUserIds(), "", "");
                }
            }

            @JavascriptInterface
            public void exitEtcBuyCard() {
                FKProtocolActivity.this.finish();
            }

            @JavascriptInterface
            public void kaquanchaxun() {
                // Resets the coupon screen's static flag before opening it.
                CardCouponsActivity.launchFlag = false;
                openActivity(CardCouponsActivity.class);
            }

            //跳转积分查询
            @JavascriptInterface
            public void jifenchaxun() {
                NavigationHelper.openIntegralQuery(FKProtocolActivity.this);

            }

        };
        return insertObj;
    }

    /**
     * Registered in onCreate before any page loads, so it is in place when a top-up started from
     * the page reports back. Status "1" opens the success screen, "2" handles an expired login,
     * and anything else finishes with a failure toast.
     */
    private void registerResultListener() {

        SDKUtils.getIresult(new IResult() {

            @Override
            public void results(String status) {

                if (status.equals("1")) {

                    PayResultResponse payResultResponse = new PayResultResponse();
                    payResultResponse.setRespCode("0000000");
                    // The date is the current date from DateUtils2 rather than a value from the
                    // SDK.
                    payResultResponse.setBankAcctDate(DateUtils2.getStringDate());
                    // Phone, amount and token are added only when a top-up was parsed; otherwise
                    // the success screen gets just the code and date.
                    if(phoneRecharge!=null) {
                        payResultResponse.setChargeKey(phoneRecharge.getPhone());
                        payResultResponse.setPayAmount(phoneRecharge.getOrderAmount());
                        payResultResponse.setBankBillNo(phoneRecharge.getGetToken());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("okstr", gson.toJson(payResultResponse));
                    bundle.putString("qufen", "PC");
                    openActivity(FKPaySuccessActivity.class, bundle);

                } else if (status.equals("2")) {
                    showToast("登录过期,请重新登录!");

                    // The 2000 ms delay lets the toast show; after it, the face flag is reset to
                    // "0", login opens and this screen closes.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            SpUtils.setSaveString(FKProtocolActivity.this, "face_status", "face", "0");
                            openActivity(FKLoginActivity.class);
                            mfinish();
                        }
                    }, 2000);
                } else {
                    mfinish();
                    showToast("支付失败,请重试!");
                }

            }
        });
    }

    /**
     * When the current page URL contains success.html or error.html, it jumps back by the current
     * history index to the first entry. For example, at index 3, goBackOrForward(-3) lands on
     * index 0. Other pages go back one step, and with no history the screen closes.
     */
    private void handleBack() {

        if (webView.canGoBack()) {
            if (webView.getUrl().contains("success.html") || webView.getUrl().contains("error.html")) {
                //回退到历史记录中的第一个页面
                webView.goBackOrForward(0 - webView.copyBackForwardList().getCurrentIndex());
            } else {
                webView.goBack();
            }
        } else {
            mfinish();
        }

    }

    /**
     * The share button builds its data from the intent extras. The body is the "content" extra
     * when present and the title otherwise. For the invite title, the share link becomes the share
     * address plus a salesPhone parameter holding the logged-in phone number.
     */
    @Override
    @OnClick({com.android.yufupay.R.id.btn_return, com.android.yufupay.R.id.title_right_bt})
    public void onClick(View v) {

        int id = v.getId();
        if (id == com.android.yufupay.R.id.btn_return) {
            handleBack();
        } else if (id == R.id.title_right_bt) {
            String shareTitle = "";
            String shareContent = "";
            String shareUrl = url;
            if (content != null) {

                if (title.equals("联名卡申请邀请好友")) {
                    shareUrl = NetAddressURL.ZXSHARE_ADDRESS + "?salesPhone=" + getLoginPhoneNumbers();
                }
                shareTitle = title;
                shareContent = content;
            } else {
                if (title.equals("联名卡申请邀请好友")) {
                    shareUrl = NetAddressURL.ZXSHARE_ADDRESS + "?salesPhone=" + getLoginPhoneNumbers();
                }

                shareTitle = title;
                shareContent = title;
            }
            ShareUtil.share(this, shareUrl, shareTitle, shareContent);
        }

    }

    /**
     * Camera output path, set in showOptions before the camera launches and read in
     * handleFileResult when the photo returns.
     */
    String path;

    /**
     * Reads the url, title and optional status, visitType and content extras, then configures the
     * WebView. The JS bridge is added and the page loaded only when a url was given.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_protocol_layout);
        ViewUtils.inject(this);

        tvTitle.setVisibility(View.VISIBLE);
        if (getIntent().hasExtra("isShare")) {
            titleRightButton.setImageResource(com.bradafen.etcsdk.R.drawable.share);
            titleRightButton.setVisibility(View.VISIBLE);
        } else {
            titleRightButton.setVisibility(View.GONE);
        }
        // 获取欲加载的网页地址
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if (getIntent().hasExtra("status")) {
            status = getIntent().getStringExtra("status");
        }
        if (getIntent().hasExtra("visitType")) {
            visitType = getIntent().getStringExtra("visitType");
        }
        if (getIntent().hasExtra("content")) {
            content = getIntent().getStringExtra("content");
        }

        LogUtils.e("error", "FKProtocolActivity--url " + url + content);


        webView = (WebView) findViewById(R.id.webview);

        registerResultListener();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        // Pages loaded from file URLs may not read other files or other origins, and from API 21
        // mixed HTTP content on HTTPS pages is blocked.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setDefaultTextEncodingName("utf-8");

        if (url != null) {

            // The invite title is shown with a shorter label; onPageFinished later replaces any
            // toolbar text with the page's own title.
            if (title.equals("联名卡申请邀请好友")) {
                tvTitle.setText("邀请好友");
            } else {
                tvTitle.setText(title);
            }

            webView.addJavascriptInterface(getHtmlObject(), "kaquan");
            webView.loadUrl(url);
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                tvTitle.setText(view.getTitle());
            }

            // Every link is loaded inside this WebView instead of leaving the app, and the target
            // is recorded in lastUrl.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 浏览的网页字符串
                lastUrl = url;
                view.loadUrl(url);
                return true;
            }
        });
        // Shows the base loading dialog while progress is below 100 and dismisses it at 100.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                  if(newProgress==100) {
                      baseDissmissDialog();
                  } else {
                      baseShowDialog();
                  }

            }
        });
    }


    /**
     * The hardware back key goes through the same history handling as the on-screen return button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onResume runs after onActivityResult, so a callback already answered there is null by now;
     * one still pending is released with null.
     */
    @Override
    public void onResume() {

        super.onResume();
        cancleFile();

    }

    /**
     * Older chooser path: stores the single-Uri callback and asks for the image source.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMsg = uploadMsg;
        showOptions();
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg) {
        mUploadMsg5Plus = uploadMsg;
        showOptions();
    }

    /**
     * 图片来源选项（拍照或者图库）
     */

    public void showOptions() {
        String[] items = {"选择照片", "拍照"};
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancleFile();
            }
        });
        alertBuilder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    mSourceIntent = ImageUtil.choosePicture();
                    startActivityForResult(mSourceIntent, 0);
                } else {
                    path = ImageUtil.getNewPhotoPath();
                    mSourceIntent = ImageUtil.takeBigPicture(FKProtocolActivity.this, path);
                    startActivityForResult(mSourceIntent, 1);
                }
            }
        });
        alertBuilder.show();
    }
}

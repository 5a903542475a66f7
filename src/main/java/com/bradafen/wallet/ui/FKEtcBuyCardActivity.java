/*
 * Hosts a web page in an embedded WebView and lets the page's scripts trigger native screens,
 * payments and navigation. onCreate reads the intent extras (url, loadFlags, title, content, share
 * and zoom options), configures the view, registers the payment-result listener and JsBridge under
 * several script names, then loads url. loadFlags selects a mode that changes link handling, title
 * handling, back navigation and the scripts run after each page finishes. The WebViewClient
 * records the latest URL in loadUrl and counts pages in currentPage, and goBack and webGoBack read
 * both to choose between web history, page scripts and finishing. Meta data the page reports
 * through JsBridge later feeds share().
 */
package com.bradafen.wallet.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CacheManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.privodex.utils.ConstantsInner;
import com.privodex.utils.IResult;
import com.privodex.utils.SDKUtils;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.common.webview.ImageUtil;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.api.MerchantApi;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.card.CardCouponsActivity;
import com.bradafen.wallet.life.FKPaySuccessActivity;
import com.bradafen.wallet.person.FKLoginActivity;
import com.bradafen.wallet.request.entity.PhoneRecharge;
import com.bradafen.wallet.response.entity.PayResultResponse;
import com.bradafen.wallet.response.entity.QueryEnterMerchantItem;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.CardNoUtils2;
import com.bradafen.wallet.utils.ShareUtil;
import com.bradafen.wallet.utils.SpUtils;
import com.bradafen.wallet.utils.DateUtils2;

import java.io.File;
import java.util.ArrayList;

public class FKEtcBuyCardActivity extends BaseActivity {

    private WebView webView;
    private ImageView etc_btn_return;
    /**
     * Pending file-chooser callbacks in single-Uri and Uri-array form; handleFileResult answers
     * whichever is set and cancleFile answers both with null, and each is cleared after use so it
     * receives only one value.
     */
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallbacks;
    private String pageTitle;
    /**
     * Passed to ImageUtil.retrievePath together with the result data when a picked file is
     * resolved.
     */
    private Intent mSourceIntent;
    private RelativeLayout titleLayout;
    private TextView closeButton;
    private String url;
    /**
     * Photo path used when the result comes from the camera request (request code 1).
     */
    String path;
    private TextView tv_title;
    /**
     * Last URL captured by shouldOverrideUrlLoading outside mode 2; goBack matches substrings
     * against it, and it stays null until the first in-page navigation.
     */
    private String loadUrl;
    private String json;
    private ImageView shareButton;
    private String description;
    private String imageUrl;
    /**
     * Set by goBack just before reloading the start url; doUpdateVisitedHistory then clears
     * history once and resets it, so the restarted page becomes the only entry.
     */
    private boolean needClearHistory;
    private String shareUrl;
    /**
     * Incremented for each captured navigation, reset to 0 on the mode 1 payment page and
     * decremented by webGoBack in mode 1; goBack finishes the screen when it is 0.
     */
    int currentPage;
    /**
     * Starts true; onReceivedError sets it to false and nothing here sets it back, so after any
     * load error the back action always finishes the screen.
     */
    private boolean isLoadSuccess = true ;
    /**
     * Mode read from the intent, 0 when absent; the code tests the values 1, 2, 3, 4 and 9.
     */
    private int loadFlags;
    /**
     * 详情分享
     */
    private boolean isShare;

    /**
     * Used only to delay the login redirect by 2000 ms.
     */
    private Handler delayHandler = new Handler();
    /*关闭加载框*/
    Handler handler = new Handler() {

        // Every message, whatever its what value, just dismisses the loading dialog.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            baseDissmissDialog();
        }
    };
    /**
     * Parsed from page JSON by openAppMap or HtmlcallHuafei; the payment-success path copies
     * phone, amount and token from it when it is non-null.
     */
    private PhoneRecharge phoneRecharge;
    /**
     * Only the exact string "1" turns zoom on.
     */
    private String supportZoom;

    /**
     * 根据商户id查询商户信息并打开商圈地图
     *
     * @param shopid
     */

    private void openMerchantMap(String shopid) {
        // onFailed ignores the error; onSuccess wraps the single merchant in a one-element list
        // with geoLng and geoLat and opens FKMarkerActivity.
        MerchantApi.queryEnterShop(shopid, this,
                new MerchantApi.MerchantCallback() {

                    @Override
                    public void onFailed(String msg) {

                    }

                    @Override
                    public void onSuccess(ResponseBaseEntity result) {
                        // The result is cast directly, so the callback must deliver a
                        // QueryEnterMerchantItem or a ClassCastException is thrown.
                        QueryEnterMerchantItem item = (QueryEnterMerchantItem) result;
                        ArrayList<QueryEnterMerchantItem> arlist = new ArrayList<QueryEnterMerchantItem>();
                        arlist.add(item);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("arrayList", arlist);
                        bundle.putDouble("longitude", geoLng);
                        bundle.putDouble("latitude", geoLat);
                        openActivity(FKMarkerActivity.class, bundle);
                    }
                });
    }
    /**
     * Returns early when no callback waits. Otherwise it resolves a file path, builds a file Uri
     * and hands it to whichever callback is set. Any exception is only printed, which leaves the
     * callback pending until onResume calls cancleFile.
     */
    private void handleFileResult(int requestType, Intent data) {
        try {
            if (filePathCallback == null && filePathCallbacks == null) {
                return;
            }
            String sourcePath = null;
            switch (requestType) {
                case 1:
                    // From Android N onward the stored path is used as-is; below that it goes
                    // through ImageUtil.getUri and the encoded path is taken.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        sourcePath = String.valueOf(path);
                    } else {
                        sourcePath = ImageUtil.getUri(this, path).getEncodedPath();
                    }
                    break;
                default:
                    sourcePath = ImageUtil.retrievePath(this, mSourceIntent, data);
                    // A missing file is only logged and the Uri is still built; a null path makes
                    // new File throw, and the outer catch absorbs that.
                    if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()) {
                        LogUtils.w("FKEtcBuyCardActivity", "sourcePath empty or not exists.");
                    }
                    break;
            }
            Uri uri = Uri.fromFile(new File(sourcePath));
            LogUtils.e("error", "onActivityResult" + uri.toString());
            // The single-Uri callback takes precedence; the array callback is used only when the
            // single one is null.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(uri);
                filePathCallback = null;
            } else {
                filePathCallbacks.onReceiveValue(new Uri[]{uri});
                filePathCallbacks = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 文件上传取消后回调
     */
    private void cancleFile() {
        // Answering null reports a cancelled pick. This runs on RESULT_CANCELED and on every
        // onResume, so a callback still pending when the activity resumes is closed with null.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (filePathCallbacks != null) {
            filePathCallbacks.onReceiveValue(null);
            filePathCallbacks = null;
        }

    }
    /**
     * 返回事件
     */
    private void goBack() {
        // After any load error, back always finishes. Modes 2 and 3 use plain web history. Other
        // modes inspect loadUrl: e.g. loadFlags 0 with loadUrl ending in "selectProduct" finishes
        // at once, while a vehicleDetection page reloads url with history clearing.
        if (isLoadSuccess) {
            if (loadFlags == 2 || loadFlags ==3) {
                webGoBack();
            } else {
                // A null loadUrl means no in-page navigation was captured, so control drops to
                // finish() below.
                if (loadUrl != null) {
                    if (loadUrl.contains("vehicleDetection.html")) {
                        // Set before loading so doUpdateVisitedHistory clears the old entries once
                        // the start page is recorded.
                        needClearHistory = true;
                        loadUrl = url;
                        webView.loadUrl(loadUrl);
                    } else if (loadUrl.contains("applyForCard") || loadUrl.contains("agencyApplyForCard")) {
                        // The page handles its own back step; the return skips the etcBuyBack call
                        // below.
                        webView.loadUrl("javascript: goBackHtml()");
                        return;
                    } else if (loadUrl.contains("selectProduct") || loadUrl.contains("paySucceed") || loadUrl.contains("affirmOrder") || loadUrl.contains("goPay") || loadUrl.contains("mu_pay_result.html") || loadUrl.contains("etc/index.html")) {
                        finish();
                        return;
                    } else if (currentPage == 0) {
                        finish();
                    } else {
                        webGoBack();
                    }
                    // Reached after the vehicleDetection, zero-page and webGoBack branches; each
                    // of them also notifies the page through etcBuyBack.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:etcBuyBack()");
                        }
                    });
                    return;
                }

                finish();
            }
        } else {
            finish();
        }
    }
    /**
     * 分享
     */
    private void share() {
        // Without a description, the start url and title are shared and the title doubles as the
        // content. With one, the page's shareUrl is preferred unless it is empty: description "x"
        // with shareUrl "" shares url, title and "x".
        String shareLoadUrl;
        String shareTitle;
        String shareContent;
        if (TextUtils.isEmpty(description)) {
            shareLoadUrl = url;
            shareTitle = pageTitle;
            shareContent = pageTitle;

        } else {
            LogUtils.e("error", shareUrl + shareUrl);
            shareLoadUrl = TextUtils.isEmpty(shareUrl) ? url : shareUrl;
            shareTitle = pageTitle;
            shareContent = description;

        }
        ShareUtil.showShare(FKEtcBuyCardActivity.this, shareLoadUrl, shareTitle, shareContent, imageUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_CANCELED answers pending choosers with null. Only RESULT_OK continues, request
        // code 0 maps to the picked-file path (type 2), 1 maps to the camera path, and any other
        // code is ignored.
        if (resultCode == RESULT_CANCELED) {
            cancleFile();
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        int requestType;
        switch (requestCode) {
            case 0:
                requestType = 2;
                break;
            case 1:
                requestType = 1; // 拍照
                break;
            default:
                return;
        }
        handleFileResult(requestType, data);
    }
    /**
     * 支付结果回调
     */

    private void registerPayResultListener(){
        // The outcome string "1" means success and "2" means the login expired; any other value is
        // treated as a failure. equals is called on s, so a null value would throw.
        SDKUtils.getIresult(new IResult() {
            @Override
            public void results(String s) {
                if (s.equals("1")) {//支付成功
                    PayResultResponse payResultResponse = new PayResultResponse();
                    // Success builds a response with a fixed code and the current date, serializes
                    // it with gson under "okstr", tags it "qufen" = "PC" and opens
                    // FKPaySuccessActivity.
                    payResultResponse.setRespCode("0000000");
                    payResultResponse.setBankAcctDate(DateUtils2.getStringDate());
                    if (phoneRecharge != null) {
                        payResultResponse.setChargeKey(phoneRecharge.getPhone());
                        payResultResponse.setPayAmount(phoneRecharge.getOrderAmount());
                        payResultResponse.setBankBillNo(phoneRecharge.getGetToken());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("okstr", gson.toJson(payResultResponse));
                    bundle.putString("qufen", "PC");
                    openActivity(FKPaySuccessActivity.class, bundle);
                } else if (s.equals("2")) {
                    showToast("登录过期,请重新登录!");
                    // After 2000 ms it resets the stored "face_status" to "0", opens the login
                    // screen and closes this one.
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SpUtils.setSaveString(FKEtcBuyCardActivity.this,"face_status","face","0");
                            openActivity(FKLoginActivity.class);
                            mfinish();
                        }
                    },2000);

                } else {
                    mfinish();
                    showToast("支付失败,请重试!");
                }
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar and close button are forced visible here. onPageFinished may hide the
        // title bar again later.
        setContentView(R.layout.f_wallet_commen_webview);
        shareButton = (ImageView)findViewById(com.bradafen.purchase.R.id.title_right_bt);
        etc_btn_return = (ImageView)findViewById(R.id.btn_return);
        webView = (WebView)findViewById(R.id.common_webview);
        tv_title = (TextView)findViewById(com.bradafen.etcsdk.R.id.tv_title);
        titleLayout = (RelativeLayout)findViewById(com.privodex.R.id.title_layout);
        titleLayout.setVisibility(View.VISIBLE);
        closeButton = (TextView)findViewById(R.id.close);
        closeButton.setVisibility(View.VISIBLE);
        /*获取界面传递参数*/
        if (getIntent().hasExtra("loadFlags")) {
            loadFlags = getIntent().getExtras().getInt("loadFlags");
        }
        if (getIntent().hasExtra("json")) {
            json = getIntent().getExtras().getString("json");
        }
        if (getIntent().hasExtra("url")) {
            url = getIntent().getExtras().getString("url");
            LogUtils.e("error","打开链接:"+url);
        }
        if (getIntent().hasExtra("content")) {
            description = getIntent().getExtras().getString("content");
        }

        if (getIntent().hasExtra("title")) {
            pageTitle = getIntent().getExtras().getString("title");

        }
        if (getIntent().hasExtra("isShare")) {
            isShare = getIntent().getExtras().getBoolean("isShare");

        }
         /*是否支持webview缩放*/
        if (getIntent().hasExtra("supportZoom")) {
            supportZoom = getIntent().getExtras().getString("supportZoom");
        }
        /*显示分享按钮*/
        if (isShare) {
            shareButton.setImageResource(R.drawable.new_share);
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        /*显示界面传递过来的标题*/
        if (pageTitle != null) {
            tv_title.setText(pageTitle);
        }
        /*注册支付结果回调*/
        registerPayResultListener();
        //打开js支持
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setAllowFileAccess(true);
        s.setDomStorageEnabled(true);
        // Zoom, wide viewport and overview mode are all set together, and only when supportZoom
        // equals "1".
        if (!TextUtils.isEmpty(supportZoom)) {
            if ("1".equals(supportZoom)) {
                s.setSupportZoom(true);//设置缩放
                s.setBuiltInZoomControls(true);//设置原网页是否支持放大缩小功能
                s.setUseWideViewPort(true); //设置此属性，将双击缩放打开并且启动缩放
                s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                s.setLoadWithOverviewMode(true);
            }
        }
        // Pages loaded from file URLs may not read other files or other origins.
        s.setAllowFileAccessFromFileURLs(false);
        s.setAllowUniversalAccessFromFileURLs(false);

        // The android.webkit mixed-content constant is passed to the SDK settings, and only on
        // Lollipop and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /*不允许访问https和http混合内容*/
            s.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 设置编码格式
        s.setDefaultTextEncodingName("utf-8");
        // The chrome client is attached before the first load so progress drives the loading
        // dialog from the start.
        setWebChromeClientListener();
        //webview 监听事件
        webView.setWebViewClient(new WebViewClient() {
            //网页跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Mode 2 sends any URL not starting with "http" (which also covers "https") to an
                // ACTION_VIEW intent and consumes it. A failure to start it only shows a toast.
                // http URLs go to the default handling, and loadUrl and currentPage are left
                // untouched.
                if (loadFlags == 2) {
                    if (!url.startsWith("http") && !url.startsWith("https")) {
                        try{
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        }catch (Exception e){
                            showToast("页面加载失败,请重试");
                        }
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
                loadUrl = url;
                // 进入支付页时重置页数
                if (loadUrl.contains("mu_pay.html?orderNo") && loadFlags == 1) {
                    currentPage = 0;
                } else {
                    currentPage++;
                }
                LogUtils.e("TAG","地址:"+loadUrl);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Reads four meta tags and passes their content to java_obj.showDescription1. If a
                // tag is absent, querySelector returns null and getAttribute throws inside the
                // script, so the bridge is not called and earlier share values remain.
                view.loadUrl("javascript:window.java_obj.showDescription1(document.querySelector('meta[name=\"yufu:title\"]').getAttribute('content'),document.querySelector('meta[name=\"yufu:image\"]').getAttribute('content'),document.querySelector('meta[name=\"yufu:description\"]').getAttribute('content'),document.querySelector('meta[name=\"yufu:url\"]').getAttribute('content'));");
                super.onPageFinished(view, url);

                // Mode 1 hides the title bar on the two redirect pages matched against the page
                // title. Mode 4 passes json to openTheGiftCall and leaves the title bar as it is.
                // All other cases show the page's document title.
                if (loadFlags == 1) {
                    if(view.getTitle() != null && (view.getTitle().contains("whitelablejump/jump.do")|| view.getTitle().contains("whitelableinfo/frontNotify.do"))){
                        titleLayout.setVisibility(View.GONE);
                        return;
                    }
                } else if (loadFlags == 4) {
                    LogUtils.e("error", "onLoadResource openTheGiftCall" + json);
                    // json is concatenated raw into the script, so it must be a valid JavaScript
                    // expression such as an object literal.
                    webView.loadUrl("javascript:openTheGiftCall(" + json + ")");
                    return;
                }
                titleLayout.setVisibility(View.VISIBLE);
                tv_title.setText(view.getTitle());
            }

            @Override
            public void onReceivedError(WebView view, int i, String s, String s1) {
                super.onReceivedError(view, i, s, s1);
                LogUtils.e("TAG", "onReceivedError:  errorCode=" + i + "\tdescription=" + s + "\tfailingUrl=" + s1);
                isLoadSuccess =false ;
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Clearing here, after the new page's history entry is recorded, leaves that page
                // as the only entry.
                if (needClearHistory) {
                    view.clearHistory();
                    needClearHistory =false ;
                }

            }
        });
        // webView增加JS交互回调  和android代码绑定
        webView.addJavascriptInterface(new JsBridge(), "kaquan");
        webView.addJavascriptInterface(new JsBridge(), "etc");
        webView.addJavascriptInterface(new JsBridge(), "java_obj");
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.addJavascriptInterface(new JsBridge(),"huafei");
        webView.addJavascriptInterface(new JsBridge(),"yufu");
        ImageUtil.fixDirPath();
        // Mode 9 appends a fixed token directly to the existing user agent, with no separator.
        if (loadFlags == 9) {
            String ua = webView.getSettings().getUserAgentString();
            webView.getSettings().setUserAgentString(ua + "FuKaBrowser");
        }
        //加载链接
        webView.loadUrl(url);
        /*回退*/
        etc_btn_return.setOnClickListener(new View.OnClickListener() {
            // In mode 4 the page is told through jsCalledByApp before the normal back logic runs.
            @Override
            public void onClick(View v) {
                if(loadFlags ==4){
                    webView.loadUrl("javascript:jsCalledByApp()");
                }
                goBack();
            }
        });
        /*退出*/
        closeButton.setOnClickListener(new View.OnClickListener() {
            // Close always finishes, bypassing web history; mode 4 notifies the page first.
            @Override
            public void onClick(View view) {
                if(loadFlags ==4){
                    webView.loadUrl("javascript:jsCalledByApp()");
                }
                finish();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FKEtcBuyCardActivity.this.share();
            }
        });

    }

    /**
     * Script-callable entry points. Each one either updates the activity's fields or opens, loads
     * or finishes screens.
     */
    public final class JsBridge {

        @JavascriptInterface
        public void showDescription1(String webTitle, String webImage, String webDescription, String webUrl) {
            // Overwritten on every page finish whose meta tags are all present; share() reads
            // these values.
            pageTitle = webTitle;
            imageUrl = webImage;
            description = webDescription;
            shareUrl = webUrl;
            LogUtils.e("error",pageTitle+"---"+description+"----"+imageUrl+"-----"+shareUrl);

        }
        @JavascriptInterface
        public void jifenchaxun() {
            NavigationHelper.openIntegralQuery(FKEtcBuyCardActivity.this);
        }

        @JavascriptInterface
        public void openAppMap(String order) {
            LogUtils.e("error","openAppMap"+order);
            if (!TextUtils.isEmpty(order)){
                // The order JSON also replaces phoneRecharge, which becomes the source for a later
                // payment-success screen. The map opens only when shopId is non-empty.
                phoneRecharge = gson.fromJson(order, PhoneRecharge.class);
                if (phoneRecharge != null &&!TextUtils.isEmpty(phoneRecharge.getShopId())){
                    openMerchantMap(phoneRecharge.getShopId());
                }
            }
        }
        @JavascriptInterface
        public void kaquanchaxun() {
            // The static flag is reset before opening the coupons screen.
            CardCouponsActivity.couponsChanged = false;
            openActivity(CardCouponsActivity.class);
        }

        @JavascriptInterface
        public void exitEtcBuyCard() {
            // exitEtcBuyCard and exitThreeAccount call finish(), while merchantClose below calls
            // mfinish().
            finish();
        }
        @JavascriptInterface
        public void exitThreeAccount() {
            finish();
        }
        @JavascriptInterface
        public void merchantClose() {
            LogUtils.e("error","merchantClose");
            mfinish();
        }

        @JavascriptInterface
        public void getAndroidMemberId() {
            // Posted to the UI thread; calls the page's getMemberId with a fixed first argument
            // and the logged-in phone number.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    webView.loadUrl("javascript: getMemberId('009 '," + "'" + getLoginPhoneNumbers() + "')");
                }
            });
        }
        @JavascriptInterface
        public void HtmlcallETC(String etc) {

        }

        @JavascriptInterface
        public void HtmlcallHuafei(String order) {
            LogUtils.e("error","HtmlcallHuafei--->order"+order);
            if (!TextUtils.isEmpty(order)){
                phoneRecharge = gson.fromJson(order, PhoneRecharge.class);
                ConstantsInner.setHttpUrl(NetAddressURL.PAY_HTTP_URL);
                ConstantsInner.setPSGKey(NetAddressURL.PSG_PUBLIC_KEY);
                ConstantsInner.setSDKKey(NetAddressURL.SDK_PUBLIC_KEY);
                ConstantsInner.setPlatformCode("2");
                // Configures ConstantsInner with the pay URL, both public keys and platform code
                // "2", then starts the SDK with the order's id, token and unique id. The outcome
                // strings are handled by the IResult passed to SDKUtils.getIresult in onCreate.
                SDKUtils.startSDK(getPackageName(), FKEtcBuyCardActivity.this,phoneRecharge.getMerchantOrderId(),phoneRecharge.getGetToken(),getLoginUserIds(),getLoginPhoneNumbers(),phoneRecharge.getUniqueid(),getLoginUserIds(),"","");

            }
        }
        @JavascriptInterface
        public void mobileClick(String type) {
            LogUtils.e("error","mobileClick--->data"+type);
            if (TextUtils.isEmpty(type))
                return;
            // type must be numeric text, or parseInt throws. The value 2 loads the stored recharge
            // URL, and any other number opens the mall or a download.
            if (Integer.parseInt(type) != 2) {
                CardNoUtils2.openMallOrDownload(FKEtcBuyCardActivity.this);
            }else {
                // The URL is read on the bridge thread and loaded on the UI thread; final lets the
                // Runnable capture it.
                final String rechargeUrl = SpUtils.getSaveString(FKEtcBuyCardActivity.this,"phone_recharge", "recharge_url");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(rechargeUrl);
                    }
                });
            }
        }

    }

    /**
     * webwiew WebChromeClient
     */
    private void setWebChromeClientListener() {
        // The loading dialog shows while progress is below 100 and is dismissed at 100. In mode 1,
        // a page whose title contains the jump path skips both calls, leaving the dialog as it
        // was.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (loadFlags == 1) {
                    if (view.getTitle() != null && view.getTitle().contains("whitelablejump/jump.do")) {
                        return;
                    } else if (newProgress != 100) {
                        baseShowDialog();
                        return;
                    }
                } else if (newProgress != 100) {
                    baseShowDialog();
                    return;
                }
                baseDissmissDialog();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Only logs the alert; the default handling then decides how it is shown.
                LogUtils.e("TAG", "onJsAlert:" + url);
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    // 监听销毁
    protected void onDestroy() {
        // Deletes the cache first, then removes the child views and destroys the view.
        super.onDestroy();
        clearWebCache();
        webView.removeAllViews();
        webView.destroy();
    }

    // 清理缓存
    private void clearWebCache() {
        // Deletes only the entries directly inside the cache base directory; File.delete fails on
        // a non-empty subdirectory, and the base directory is then kept if anything remains. The
        // two WebView databases are removed either way.
        File file = CacheManager.getCacheFileBaseDir();
        if (file != null && file.exists() && file.isDirectory()) {
            for (File item : file.listFiles()) {
                item.delete();
            }
            file.delete();
        }
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
    }
    /**
     * 监听物理返回按钮,处理web回退
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed and routed through goBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any file chooser still waiting when the activity returns to the foreground.
        cancleFile();
    }

    private void webGoBack(){

        // Finishes when there is no history. In mode 1 it also decrements currentPage and calls
        // reload() before goBack() to step back one page.
        if (webView.canGoBack()) {
            if (loadFlags == 1) {
                currentPage--;
                webView.reload();
            }
            webView.goBack();
        } else{
            finish();
        }
    }

}

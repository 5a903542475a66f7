/*
 * Hosts a scan-to-pay web page in a WebView from the Tencent smtt SDK and turns the page's
 * JavaScript callback into a payment order. The page calls callBackScanPayStr on the object
 * registered as "scanPay". That JSON is stored in scanPayResponse, startScanPay builds an order
 * request from it, and requestPayOrder posts that request through BaseRequest. On reply code
 * "0000000", the order is repackaged into a PayAllResponse and a QuickPayRequest and handed to
 * FKChoosePayTypeActivity. The return button and the back key both rewind the web history before
 * closing the screen.
 */
package com.bradafen.wallet.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.android.yufupay.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.entity.ScanPaydResponce;
import com.bradafen.wallet.pay.FKChoosePayTypeActivity;
import com.bradafen.wallet.request.entity.EtcOrderRequest;
import com.bradafen.wallet.request.entity.QuickPayRequest;
import com.bradafen.wallet.response.entity.EtcOrdersBean;
import com.bradafen.wallet.response.entity.PayAllResponse;

public class FcQrcodePayActivity extends BaseActivity implements View.OnClickListener {
	private WebView webView;
	@ViewInject(R.id.btn_return)
	private View btnReturn;
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	private String url;
	private ScanPaydResponce scanPayResponse;

	/*
	 * 获取扫码响应信息，然后开启扫码支付
	 */
	private void startScanPay(ScanPaydResponce responseInfo) {
		/*********************
		 * 扫码支付
		 *************************/
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.disableHtmlEscaping();
		Gson gson = gsonBuilder.create();
		EtcOrderRequest orderRequest = new EtcOrderRequest(getDeviceId_2(),"CreateOrderSign.Req");
		orderRequest.setTitle("扫码支付");// 订单描述
		String id;
		// TextUtils.isEmpty already treats null as empty, so either a null or an empty record id
		// falls back to the fixed id "999".
		if(responseInfo.getRecordId() != null && !TextUtils.isEmpty(responseInfo.getRecordId()))
			id = responseInfo.getRecordId();
		else
			id = "999";
		orderRequest.setMerchantInfoRecordId(id);// 商家号ID
		orderRequest.setMerNo(responseInfo.getMerNo());// 商家编号
		orderRequest.setMerchantOrderAmt(responseInfo.getAmt());// 支付金额
		orderRequest.setMerchantOrderId(responseInfo.getMerOrderId());// 商家订单号
		orderRequest.setPhoneNum(getLoginPhoneNumbers());// 用户手机号
		orderRequest.setContent(responseInfo.getMerName());// 商品名称或描述
		orderRequest.setNotifyUrl(responseInfo.getNotifyUrl());// 外部商户回调地址

		// This is the local HTML-unescaped Gson, not the gson field that the callbacks use for
		// parsing.
		String json = gson.toJson(orderRequest);
		requestPayOrder(json);

	}

	/**************** 获取订单 ********************************************/
	private void requestPayOrder(String json) {
		BaseRequest(json, new ActivityCallback(this) {

			@Override
			public void setOKData(String jsonStr) {
				super.setOKData(jsonStr);
				// The reply is parsed with the gson field in scope, not the local instance built
				// in startScanPay.
				EtcOrdersBean parkResponse = gson.fromJson(jsonStr,
						EtcOrdersBean.class);
				if (parkResponse != null) {
					// Only the code "0000000" counts as success; any other code shows the server's
					// description as a toast, and a null parse result is ignored without any
					// message.
					if (parkResponse.getRespCode().equals("0000000")) {
						PayAllResponse allResponse = new PayAllResponse();
						allResponse.setPayParentId(parkResponse.getOrderNo());// 订单号
						allResponse.setCreateTime("20151205");// 创建时间
						allResponse.setOrderPrice(parkResponse.getTotalMoney());// 支付金额
						allResponse.setTags(1);
						// This reads the scanPayResponse stored by the JavaScript callback, which
						// was set before startScanPay sent this order.
						allResponse.setMerName(scanPayResponse.getMerName());
						QuickPayRequest quickPayRequest = new QuickPayRequest(
								getDeviceId_2(),"PayAllSign.Req");
						quickPayRequest.setUserId(parkResponse.getUserId());
						quickPayRequest.setOrderNo(parkResponse.getOrderNo());// 订单号
						quickPayRequest.setPaySource("01");
						quickPayRequest.setMerNo(parkResponse.getMerchantId());
						quickPayRequest.setMallUserName(getLoginPhoneNumbers());// 手机号
						Intent intent = new Intent(FcQrcodePayActivity.this,
								FKChoosePayTypeActivity.class);
						// 区分etc还是siaoapy
						intent.putExtra("qufens", "siao_pay");
						intent.putExtra("etcMoney", parkResponse.getTotalMoney());
						intent.putExtra("quickPayRequest", quickPayRequest);
						intent.putExtra("allResponse", allResponse);
						startActivity(intent);
					} else {
						showToast(parkResponse.getRespDesc());
					}
				}
			}
		});
	}

	private Object getHtmlObject() {
		Object insertObj = new Object() {
			// @JavascriptInterface exposes this method to the page, which calls it as
			// scanPay.callBackScanPayStr(json); a JSON string that parses to null starts no order.
			@JavascriptInterface
			public void callBackScanPayStr(String jsonStr) {
				scanPayResponse = gson.fromJson(jsonStr, ScanPaydResponce.class);

				if (scanPayResponse != null) {
					startScanPay(scanPayResponse);
				}

			}
		};
		return insertObj;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			goBack();
			break;

		default:
			break;
		}
	}

	private void goBack() {
		if(webView.canGoBack()){
			// Jumping back by the current index lands on the first history entry in one step: at
			// index 3, goBackOrForward(-3) goes to index 0. With no history left, the activity
			// finishes instead.
			int currIndex = webView.copyBackForwardList().getCurrentIndex();
			webView.goBackOrForward(-currIndex);
		} else {
			mfinish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_scanpay);
		ViewUtils.inject(this);

		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("扫码支付");
		url = getIntent().getStringExtra("url");
		webView = new WebView(this);
		webView = (WebView) findViewById(R.id.scan_pay_webview);
		// The WebView assigned here comes from the layout, replacing the instance created on the
		// line before.
		webView.setWebChromeClient(new WebChromeClient());
		WebSettings settings = webView.getSettings();
		/*
		 * 清除缓存
		 */
		WebStorage.getInstance().deleteAllData();
		// JavaScript must be on, or neither the page nor the scanPay bridge can run.
		settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link is loaded inside this WebView, and returning true keeps it from being
				// handed to another app.
				view.loadUrl(url);
				return true;
			}

		});
		// "scanPay" is the global name the page uses to reach this object, so it must match the
		// page's script.
		webView.addJavascriptInterface(getHtmlObject(), "scanPay");

		btnReturn.setOnClickListener(this);

        // "FuKaBrowser" is appended directly to the default user agent, with no space in between.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString()
           
                + "FuKaBrowser");
        // The page loads only after the clients, the bridge and the user agent are set, so the
        // first request already uses them.
        webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		// Back goes through the same history rewind as the return button instead of closing the
		// screen directly.
		if (keyCoder == event.KEYCODE_BACK) {
			goBack();
			return false;
		} else {
			return super.onKeyDown(keyCoder, event);
		}
	}
}

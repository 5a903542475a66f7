/*
 * Order confirmation screen for ETC payments. initIntent reads the entry-source code tags and the
 * intent extras, fills the order number, time and amount views, and creates an EtcOrderRequest.
 * When the pay button is pressed (or at once for tags 3 and 4), requestOrderData fills the request
 * for that tags and submitOrder sends it. A success reply builds a QuickPayRequest, and
 * openPayChooser starts FKChoosePayTypeActivity with a PayAllResponse. Cancel, the return button
 * and the Back key all go through navigateBack, which picks the screen to return to by tags; the
 * fields set in initIntent are shared state that every later step reads, so initIntent must run
 * first.
 */
package com.bradafen.wallet.etc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.baselib.util.AmountFormatter;
import com.bradafen.etcsdk.activity.EtcHomeMainActivity;
import com.bradafen.etcsdk.activity.YufuetcRechargePay;
import com.bradafen.etcsdk.utils.ETCSDKUtils;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.entity.HtmlCallEtcBuy;
import com.bradafen.wallet.pay.FKChoosePayTypeActivity;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.request.entity.EtcOrderRequest;
import com.bradafen.wallet.request.entity.QuickPayRequest;
import com.bradafen.wallet.response.entity.EtcOrdersBean;
import com.bradafen.wallet.response.entity.PayAllResponse;
import com.bradafen.wallet.utils.DateUtils2;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.yufunfc_uim.util.UIMSDKUtils;
import com.bradafen.yufunfc_uim.view.activity.NFC_UIMHomeActivity;

/**
 * ETC支付订单确认页面
 */
public class FKEtcOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views below are bound by ViewUtils.inject in onCreate, so they are null until then.
     */
    @ViewInject(R.id.etcsdk_money)
    TextView etcsdk_money;
    @ViewInject(R.id.etcsdk_ordernum)
    TextView etcsdk_ordernum;
    @ViewInject(R.id.etcsdk_ordertime)
    TextView etcsdk_ordertime;
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.sussccess_Tv)
    TextView successTv;
    @ViewInject(R.id.rl_debitCard)
    LinearLayout debitCardLayout;
    @ViewInject(com.bradafen.etcsdk.R.id.rl_qianbao)
    RelativeLayout walletLayout;

    /**
     * Read with -1 as default when the extra is missing; values without their own case, such as
     * -1, fall to the default branch of each switch on tags.
     */
    private int tags;//入口来源标识
    /**
     * Created in initIntent with its request name; requestOrderData fills it before each submit,
     * so values set by one submit stay on the object for the next.
     */
    private EtcOrderRequest etcOrderRequest;
    private HtmlCallEtcBuy callEtcBuy;
    private BuyCardParam buyCardParam;
    private String etcCardNo; //卡号
    private String memberId; //会员ID
    private String orderTime; //订单时间
    /**
     * Amount in fen, as shown by the fenToYuan display in initIntent; requestOrderData sends it
     * unchanged as both order and recharge amount.
     */
    private String orderMoney; //金额
    private String orderId;//订单号
    private String mSelectedDevAddr;
    private String vehiclePlateNo;
    private String cardBalance;
    private String qufens;//流程区分标识，默认 etcBuycard
    /**
     * Built by initQuickPayRequest after a successful order reply and handed to the pay chooser.
     */
    private QuickPayRequest quickPayRequest;
    /**
     * Set only on the tags 2, 3, 4 and 5 paths; openPayChooser sends it as create time for every
     * tags except 0, 1 and 999.
     */
    String createTime;

    /**
     * Adds no message handling and is used only to post the delayed start of the pay chooser; it
     * is made on the main thread with the activity, so the posted Runnable runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 提交并处理订单
     */
    private void submitOrder(String param) {
        // Within this class the dialog is dismissed only inside setOKData.
        baseShowDialog();

        BaseRequest(param, new ActivityCallback(this) {

            @Override
            public void setOKData(String data) {
                LogUtils.e("error", "etc订单返回"+data);
                baseDissmissDialog();
                // If parsing gives null nothing more happens, so the screen shows no message.
                EtcOrdersBean obj = gson.fromJson(data,
                        EtcOrdersBean.class);
                if (obj != null) {
                    // Only code 0000000 counts as success; any other code shows the server's
                    // description as a toast.
                    if (obj.getRespCode().equals("0000000")) {
                        // getMerchantId goes into the productType parameter and becomes the
                        // merchant number; if the order number or merchant id is empty, no chooser
                        // opens and only a log line is written.
                        if(initQuickPayRequest(obj.getOrderNo(),obj.getMerchantId())){
                            openPayChooser(obj.getTotalMoney());
                        }
                    } else {
                        showToast(obj.getRespDesc());
                    }

                }
            }
        });

    }


    /**
     * Shared by tags 3 and 4, which differ only in the merchant record id passed in; the amount in
     * callEtcBuy is in yuan here, as showOrderDetails displays it with a 元 suffix.
     */
    private void fillPayRequest(String merchantInfoRecordId) {
        etcOrderRequest.setGoodsType("012");
        etcOrderRequest
                .setMerchantInfoRecordId(merchantInfoRecordId);
        // 元转分，四舍五入避免浮点误差
        int money = Math.round(Float.parseFloat(callEtcBuy.getMerchantOrderAmt()) * 100);
        // Example: "12.34" times 100 can land a hair off 1234 in float math; Math.round still
        // gives 1234, where a plain int cast of a value just under it would give 1233.
        etcOrderRequest.setMerchantOrderAmt(String.valueOf(money));
        etcOrderRequest.setMerchantOrderId(callEtcBuy.getPayParentId());
        etcOrderRequest.setPhoneNum(getLoginPhoneNumbers());
    }

    /**
     * 显示支付方式选择
     */
    private void openPayChooser(String money) {
        // Tags 0, 1 and 999 take id, time and price from the extras read in initIntent; all other
        // tags take them from callEtcBuy and createTime.
        PayAllResponse allResponse = new PayAllResponse();
        if (tags == 1 || tags == 0 || tags == 999) {
            allResponse.setPayParentId(orderId);
            allResponse.setCreateTime(orderTime);
            allResponse.setOrderPrice(orderMoney);
        } else {
            allResponse.setPayParentId(callEtcBuy.getMerchantOrderId());
            allResponse.setCreateTime(createTime);
            allResponse.setOrderPrice(callEtcBuy.getMerchantOrderAmt());
        }
        // Amt always takes orderMoney and EtcOrderId always takes orderId, whichever branch ran
        // above.
        allResponse.setAmt(orderMoney);
        allResponse.setMemberId(memberId);
        allResponse.setStyle("1");
        allResponse.setmSelectedDevAddr(mSelectedDevAddr);
        allResponse.setEtcOrderId(orderId);
        allResponse.setTags(tags);

        final Intent intent = new Intent(this,
                FKChoosePayTypeActivity.class);
        intent.putExtra("tags", tags);
        intent.putExtra("qufens", qufens);
        intent.putExtra("allResponse", allResponse);
        // Only the buy-card flow (tags 5) passes buyCardParam; every other tags passes the total
        // from the server reply as etcMoney.
        if (tags == 5) {
            intent.putExtra("buyCardParam", buyCardParam);
        } else {
            intent.putExtra("etcMoney", money);
        }
        intent.putExtra("quickPayRequest", quickPayRequest);

        // For tags 3 and 4 the chooser starts after a 2000 ms delay and this screen closes with
        // it; the other tags start it at once.
        if (tags == 3 || tags == 4) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(intent);
                    mfinish();
                }
            }, 2000);
        } else {
            startActivity(intent);
        }
        // Only tags 5 closes this screen right after the immediate start; the others started at
        // once leave it on the back stack.
        if (tags == 5) {
            mfinish();
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike; on false quickPayRequest is left as it was and
     * the caller skips the chooser, on true a new request replaces any earlier one.
     */
    private boolean initQuickPayRequest(String orderNo,String productType){

        if(TextUtils.isEmpty(orderNo)){
            LogUtils.i("TAG","订单号不能为空");
            return false;
        }

        if(TextUtils.isEmpty(productType)){
            LogUtils.i("TAG","商户号不能为空");
            return false;
        }

        quickPayRequest = new QuickPayRequest(getDeviceId_2(),"PayOrderAllSign.Req");
        quickPayRequest.setUserId(getLoginUserIds());
        quickPayRequest.setOrderNo(orderNo); //订单号
        quickPayRequest.setPaySource("01");
        quickPayRequest.setMerNo(productType); //商户号
        quickPayRequest.setMallUserName(getLoginPhoneNumbers()); //商城用户名

        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_etc_order);
        // Must run after setContentView and before initIntent, which writes to the injected views.
        ViewUtils.inject(this);
        initIntent();
    }

    /**
     * Used for tags 5; buyCardParam is kept for openPayChooser, and the amount here is in fen, so
     * it is formatted as yuan for display while requestOrderData later sends it without
     * conversion.
     */
    private void showBuyCardResult() {
        buyCardParam = (BuyCardParam) getIntent().getSerializableExtra("buyCardParam");

        // With no order date from the caller, the current date from DateUtils2 is shown and later
        // sent as create time.
        if (callEtcBuy.getOrderDate() != null) {
            createTime = callEtcBuy.getOrderDate();
        } else {
            createTime = DateUtils2.getStringDate();
        }

        etcsdk_ordertime.setText(createTime);
        etcsdk_money.setText(AmountFormatter.formatFenAsYuan(callEtcBuy.getMerchantOrderAmt()) + "元");
        etcsdk_ordernum.setText(callEtcBuy.getMerchantOrderId());
        // Person 3 gets the message without the suggestion to buy at a service hall.
        if (callEtcBuy.getPerson() == 3) {
            successTv.setText("在线下单未付款订单,将在本月末24时失效,请尽快付款");
        } else {
            successTv.setText("在线下单未付款订单,将在本月末24时失效,请尽快付款或前往相关营业厅购买");
        }
    }

    /**
     * Used for tags 3 and 4; it replaces the callEtcBuy read from the intent with a new one built
     * from the orderNo and amount extras, and the order number serves as both merchant order id
     * and pay parent id.
     */
    private void showOrderDetails() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("下单成功");
        callEtcBuy = new HtmlCallEtcBuy();
        if (getIntent().hasExtra("orderNo")) {
            String orderNo = getIntent().getStringExtra("orderNo");
            callEtcBuy.setMerchantOrderId(orderNo);
            callEtcBuy.setPayParentId(orderNo);
        }
        if (getIntent().hasExtra("amount")) {
            String merchantOrderAmt = getIntent().getStringExtra("amount");
            callEtcBuy.setMerchantOrderAmt(merchantOrderAmt);
        }

        if (callEtcBuy.getOrderDate() != null) {
            createTime = callEtcBuy.getOrderDate();
        } else {
            createTime = DateUtils2.getStringDate();
        }

        etcsdk_ordertime.setText(createTime);
        etcsdk_money.setText(callEtcBuy.getMerchantOrderAmt() + "元");
        etcsdk_ordernum.setText(callEtcBuy.getMerchantOrderId());

        // Unlike the other tags, these flows submit the order as soon as the screen opens, without
        // waiting for the pay button; with no network only a toast is shown.
        if (isNetworkConnected(this)) {
            requestOrderData();
        } else {
            showToast("当前无网络连接");
        }
    }

    /**
     * Chooses where to go on cancel by tags, and every case finishes this screen; tags 1 and
     * unmatched values take the default, which returns to the recharge screen with card, balance
     * and plate extras.
     */
    private void navigateBack() {
        Intent intent;
        Bundle mBundle = new Bundle();
        switch (tags) {
            case 0:
                showToast("订单已取消");
                mBundle.putString("memberId", memberId);
                mBundle.putString("uimCardNo", etcCardNo);
                mBundle.putString("cardBalance", cardBalance);
                openActivity(NFC_UIMHomeActivity.class, mBundle);
                mfinish();
                break;
            case 2:
                mBundle.putString("memberId", memberId);
                openActivity(EtcHomeMainActivity.class, mBundle);
                mfinish();
                break;
            case 5:
                mfinish();
                break;
            case 3:
                // The debit-card home screen is started by a class name string, so renaming that
                // class is not caught at compile time.
                intent = new Intent();
                intent.setClassName(this,
                        "com.bradafen.yufuetcdebitcard.activity.ETCDebitCardHomeActivity");
                startActivity(intent);
                mfinish();
                break;
            case 4:
                intent = new Intent();
                intent.setClassName(this,
                        "com.bradafen.yufuetcdebitcard.activity.ETCDebitCardHomeActivity");
                startActivity(intent);
                mfinish();
                break;
            case 999:
                showToast("订单已取消");
                // Tags 999 opens the ETC home with an empty bundle, unlike tags 2 which passes
                // memberId.
                openActivity(EtcHomeMainActivity.class, mBundle);
                mfinish();
                break;
            default:
                showToast("订单已取消");
                mBundle.putString("memberId", memberId);
                mBundle.putString("etcCardNo", etcCardNo);
                mBundle.putString("cardBalance", cardBalance);
                mBundle.putString("vehiclePlateNo", vehiclePlateNo);
                openActivity(YufuetcRechargePay.class, mBundle);
                mfinish();
                break;
        }

    }

    /**
     * Must run before any submit: it fixes tags, creates etcOrderRequest and loads the per-tags
     * fields that requestOrderData and openPayChooser read.
     */
    private void initIntent() {
        tags = getIntent().getIntExtra("tags", -1);
        memberId = getIntent().getStringExtra("memberId");
        callEtcBuy = (HtmlCallEtcBuy) getIntent().getSerializableExtra("callEtcBuy");
        // Only the buy-card flow with person 3, 4 or 5 uses the CreateOrderFukaSign request name;
        // every other case uses CreateOrderSign.
        if (tags == 5) {
            if (callEtcBuy.getPerson() == 3 || callEtcBuy.getPerson() == 4 || callEtcBuy.getPerson() == 5) {
                etcOrderRequest = new EtcOrderRequest(getDeviceId_2(), "CreateOrderFukaSign.Req");
            } else {
                etcOrderRequest = new EtcOrderRequest(getDeviceId_2(), "CreateOrderSign.Req");
            }
        } else {
            etcOrderRequest = new EtcOrderRequest(getDeviceId_2(), "CreateOrderSign.Req");
        }

        etcOrderRequest.setUserId(getLoginUserIds());

        qufens = getIntent().hasExtra("qufens") ? getIntent().getStringExtra("qufens") : "etcBuycard";

        // Cases 0, 1, 999 and default differ only in which extras they read and which fen-to-yuan
        // helper they use; case 0 reads no plate or device address, and default reads memberId
        // again.
        switch (tags) {
            case 0:
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("下单成功");
                debitCardLayout.setVisibility(View.GONE);
                walletLayout.setVisibility(View.VISIBLE);
                orderId = getIntent().getStringExtra("etcOrderId");
                orderTime = getIntent().getStringExtra("orderTime");
                orderMoney = getIntent().getStringExtra("ordermoney");
                etcCardNo = getIntent().getStringExtra("etcCardNo");
                cardBalance = getIntent().getStringExtra("cardBalance");
                etcsdk_ordertime.setText(orderTime);
                etcsdk_money.setText(UIMSDKUtils.fenToYuan(orderMoney));
                etcsdk_ordernum.setText(orderId);
                break;
            case 1:
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("下单成功");
                debitCardLayout.setVisibility(View.GONE);
                walletLayout.setVisibility(View.VISIBLE);
                orderId = getIntent().getStringExtra("etcOrderId");
                orderTime = getIntent().getStringExtra("orderTime");
                orderMoney = getIntent().getStringExtra("ordermoney");
                etcCardNo = getIntent().getStringExtra("etcCardNo");
                vehiclePlateNo = getIntent().getStringExtra("vehiclePlateNo");
                cardBalance = getIntent().getStringExtra("cardBalance");
                mSelectedDevAddr = getIntent().getStringExtra("mSelectedDevAddr");
                etcsdk_ordertime.setText(orderTime);
                etcsdk_money.setText(ETCSDKUtils.fenToYuan(orderMoney));
                etcsdk_ordernum.setText(orderId);
                break;
            case 2:
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("下单成功");
                debitCardLayout.setVisibility(View.GONE);
                walletLayout.setVisibility(View.VISIBLE);
                // Reads the same callEtcBuy extra again; here the amount is shown with a 元 suffix
                // and no conversion, and requestOrderData converts it to fen.
                callEtcBuy = (HtmlCallEtcBuy) getIntent().getSerializableExtra("callEtcBuy");

                if (callEtcBuy.getOrderDate() != null) {
                    createTime = callEtcBuy.getOrderDate();
                } else {
                    createTime = DateUtils2.getStringDate();
                }

                etcsdk_ordertime.setText(createTime);
                etcsdk_money.setText(callEtcBuy.getMerchantOrderAmt() + "元");
                etcsdk_ordernum.setText(callEtcBuy.getMerchantOrderId());
                break;
            case 3:
                // Tags 3, 4 and 5 leave debitCardLayout and walletLayout visibility as the layout
                // declares them.
                showOrderDetails();
                break;
            case 4:
                showOrderDetails();
                break;
            case 5: //购卡订单
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("下单成功");
                showBuyCardResult();
                break;
            case 999:
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("下单成功");
                debitCardLayout.setVisibility(View.GONE);
                walletLayout.setVisibility(View.VISIBLE);
                orderId = getIntent().getStringExtra("etcOrderId");
                orderTime = getIntent().getStringExtra("orderTime");
                orderMoney = getIntent().getStringExtra("ordermoney");
                etcCardNo = getIntent().getStringExtra("etcCardNo");
                vehiclePlateNo = getIntent().getStringExtra("vehiclePlateNo");
                cardBalance = getIntent().getStringExtra("cardBalance");
                mSelectedDevAddr = getIntent().getStringExtra("mSelectedDevAddr");
                etcsdk_ordertime.setText(orderTime);
                etcsdk_money.setText(ETCSDKUtils.fenToYuan(orderMoney));
                etcsdk_ordernum.setText(orderId);
                break;
            default:
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("下单成功");
                debitCardLayout.setVisibility(View.GONE);
                walletLayout.setVisibility(View.VISIBLE);
                orderId = getIntent().getStringExtra("etcOrderId");
                orderTime = getIntent().getStringExtra("orderTime");
                orderMoney = getIntent().getStringExtra("ordermoney");
                etcCardNo = getIntent().getStringExtra("etcCardNo");
                vehiclePlateNo = getIntent().getStringExtra("vehiclePlateNo");
                cardBalance = getIntent().getStringExtra("cardBalance");
                memberId = getIntent().getStringExtra("memberId");
                mSelectedDevAddr = getIntent().getStringExtra("mSelectedDevAddr");
                etcsdk_ordertime.setText(orderTime);
                etcsdk_money.setText(ETCSDKUtils.fenToYuan(orderMoney));
                etcsdk_ordernum.setText(orderId);
                break;
        }

    }

    /**
     * Fills etcOrderRequest by tags and submits it as JSON; each tags gets fixed goods type and
     * merchant record id codes, and the flows based on orderId send orderMoney as both order and
     * recharge amount.
     */
    private void requestOrderData() {

        switch (tags) {
            case 1:
                etcOrderRequest.setGoodsType("012");
                etcOrderRequest
                        .setMerchantInfoRecordId("013");
                etcOrderRequest.setMerchantOrderId(orderId);
                etcOrderRequest.setMerchantOrderAmt(orderMoney);
                etcOrderRequest.setPhoneNum(getLoginPhoneNumbers());
                etcOrderRequest.setRechargeAmt(orderMoney);
                etcOrderRequest.setRechargeCardNo(etcCardNo);
                break;
            case 0:
                etcOrderRequest
                        .setMerchantInfoRecordId("020");
                etcOrderRequest.setGoodsType("025");
                etcOrderRequest.setMerchantOrderId(orderId);
                etcOrderRequest.setMerchantOrderAmt(orderMoney);
                etcOrderRequest.setPhoneNum(getLoginPhoneNumbers());
                // Only tags 0 also sends the order time.
                etcOrderRequest.setMerchantOrderTime(orderTime);
                etcOrderRequest.setRechargeAmt(orderMoney);
                etcOrderRequest.setRechargeCardNo(etcCardNo);
                break;
            case 2:
                etcOrderRequest
                        .setMerchantInfoRecordId("008");
                etcOrderRequest.setGoodsType("012");
                // 元转分，四舍五入避免浮点误差
                int money = Math.round(Float.parseFloat(callEtcBuy.getMerchantOrderAmt()) * 100);
                etcOrderRequest.setMerchantOrderAmt(String.valueOf(money));
                etcOrderRequest.setMerchantOrderId(callEtcBuy.getPayParentId());
                etcOrderRequest.setPhoneNum(getLoginPhoneNumbers());

                break;
            case 3:
                fillPayRequest("009");
                break;
            case 4:
                fillPayRequest("010");
                break;
            case 5:
                //购卡订单
                if (callEtcBuy.getPerson() == 1) {
                    etcOrderRequest
                            .setGoodsType("105");
                    etcOrderRequest
                            .setMerchantInfoRecordId("011");
                } else if (callEtcBuy.getPerson() == 3) {
                    etcOrderRequest
                            .setGoodsType("015");
                    etcOrderRequest
                            .setMerchantInfoRecordId("015");
                } else if (callEtcBuy.getPerson() == 4) {
                    etcOrderRequest
                            .setGoodsType("140");
                    etcOrderRequest
                            .setMerchantInfoRecordId("140");
                } else if (callEtcBuy.getPerson() == 5) {
                    etcOrderRequest
                            .setGoodsType("016");
                    etcOrderRequest
                            .setMerchantInfoRecordId("016");
                } else {
                    etcOrderRequest
                            .setGoodsType("106");
                    etcOrderRequest
                            .setMerchantInfoRecordId("012");
                }
                // This amount is already in fen, so it is parsed as an integer and sent unchanged;
                // a value with a decimal point throws NumberFormatException here.
                int money3 = Integer.parseInt(callEtcBuy.getMerchantOrderAmt());
                etcOrderRequest.setMerchantOrderAmt("" + money3);
                etcOrderRequest.setMerchantOrderId(callEtcBuy.getPayParentId());
                etcOrderRequest.setPhoneNum(getLoginPhoneNumbers());
                break;
            case 999:
                etcOrderRequest
                        .setMerchantInfoRecordId("021");
                etcOrderRequest.setGoodsType("012");
                etcOrderRequest.setMerchantOrderId(orderId);
                etcOrderRequest.setMerchantOrderAmt(orderMoney);
                etcOrderRequest.setPhoneNum(getLoginPhoneNumbers());
                etcOrderRequest.setRechargeAmt(orderMoney);
                etcOrderRequest.setRechargeCardNo(etcCardNo);
                break;
            default:
                etcOrderRequest.setGoodsType("012");
                etcOrderRequest
                        .setMerchantInfoRecordId("013");
                etcOrderRequest.setMerchantOrderId(orderId);
                etcOrderRequest.setMerchantOrderAmt(orderMoney);
                etcOrderRequest.setPhoneNum(getLoginPhoneNumbers());
                etcOrderRequest.setRechargeAmt(orderMoney);
                etcOrderRequest.setRechargeCardNo(etcCardNo);
                break;
        }

        // Set after the switch so every tags sends the logged-in user id as merchant user id.
        etcOrderRequest.setMerchantUserId(getLoginUserIds());
        submitOrder(gson.toJson(etcOrderRequest));
        // The request is logged after it has been handed to submitOrder.
        LogUtils.e("error", "etc订单请求"+gson.toJson(etcOrderRequest));
    }

    /**
     * Pay runs requestOrderData each time it is pressed, so each tap sends a new order request;
     * cancel and return both lead to navigateBack.
     */
    @Override
    @OnClick({R.id.fk_etc_paybtn, R.id.fk_etc_quxiaobtn, R.id.btn_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fk_etc_paybtn:
                if (isNetworkConnected(FKEtcOrderActivity.this)) {
                    showToast("交易正在处理，请稍后");
                    requestOrderData();
                } else {
                    showToast("当前无网络连接");
                }
                break;
            case R.id.btn_return:
                navigateBack();
                break;
            case R.id.fk_etc_quxiaobtn:
                navigateBack();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so it takes the same path as cancel instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

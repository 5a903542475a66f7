/*
 * Shows the payment methods available for one order and opens the page or dialog for the method
 * the user picks. initIntent reads the channel from the "qufens" extra and hands PayChannelHelper
 * a callback; each callback method stores that channel's amount, merchant number and request
 * objects in fields and fills the header views. With a merchant number set, loadPayTypeList asks
 * the server which methods to show, and a code of "1" also starts the balance query. Clicks on the
 * method buttons reach openPayPage, which packs the stored fields into a Bundle by channel and pay
 * type. The bound bank card list and the device fingerprint are loaded in the background and read
 * only when bank payment opens.
 */
package com.bradafen.wallet.pay;

import android.graphics.Color;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.smtt.sdk.WebView;
import cn.fingerprint.sdk.core.DeviceFingerprint;
import com.bradafen.wallet.api.AccountBalanceApi;
import com.bradafen.wallet.api.BankBindListApi;
import com.bradafen.wallet.payment.BankPayController;
import com.bradafen.wallet.payment.PayChannelHelper;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.card.CardCouponsActivity;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.request.entity.GetPayTypeListRequest;
import com.bradafen.wallet.request.entity.PayRequest;
import com.bradafen.wallet.request.entity.PosRequest;
import com.bradafen.wallet.request.entity.QuickPayRequest;
import com.bradafen.wallet.response.entity.AccountBalanceResponse;
import com.bradafen.wallet.response.entity.GetPayType;
import com.bradafen.wallet.response.entity.GetPayTypeListResponse;
import com.bradafen.wallet.response.entity.MrchUserDetailDto;
import com.bradafen.wallet.response.entity.PanBankBindItem;
import com.bradafen.wallet.response.entity.PayAllResponse;
import com.bradafen.wallet.response.entity.PaymentQueryRsp;
import com.bradafen.wallet.response.entity.UserGetPanBankBindListResponce;
import com.bradafen.wallet.utils.ConfirmHelper;
import com.bradafen.wallet.utils.QLog;
import com.bradafen.wallet.utils.MoneyUtils;

import java.util.ArrayList;

/**
 * Every field below is written by the channel callbacks or by async responses and read later in
 * openPayPage, so values survive between the callback and the user's click.
 */
public class FKChoosePayTypeActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Created in onCreate before initIntent, which needs it for showPayTitle and the request
     * builders.
     */
    private PayChannelHelper payHelper;

    /**
     * Kept after the pay type response so bank payment can pass its activity HTML message on; it
     * stays null until that response arrives.
     */
    GetPayTypeListResponse payTypeListResponse;

    /**
     * Written by the balance callback and read by onClick through hasEnoughBalance, and by
     * disableBalancePay for the greyed amount text.
     */
    private AccountBalanceResponse accountBalance;

    /**
     * Set only by the water, electric and gas callbacks; openPayPage sends it for the EC, WC and
     * GC channels.
     */
    private PaymentQueryRsp paymentQueryRsp;

    /**
     * Replaced in openPayPage for PC and EC/WC/GC bank payments with a freshly built request, so
     * the value from payPhoneCharge is overwritten there.
     */
    private PayRequest payRequest;
    private QuickPayRequest quickPayRequest;
    private PayAllResponse payAllResponse;
    /**
     * Comes from payBuyCard; for capture_activity bank payment openPayPage creates one if none was
     * passed.
     */
    private BuyCardParam buyCardParam;

    /**
     * 确认支付的工具类
     */
    private ConfirmHelper confirmHelper;

    @ViewInject(R.id.dingdan_rela)
    private RelativeLayout orderLayout;
    @ViewInject(R.id.dianzika_img)
    private LinearLayout electronicCardLayout;
    @ViewInject(R.id.shitika_im)
    private LinearLayout physicalCardLayout;
    @ViewInject(R.id.chongzhi_jinelinear)
    private LinearLayout rechargeLayout;
    /**
     * Card list for the offline purchase channel, read from the intent in payOfflineCard.
     */
    private ArrayList<String> cardList;
    @ViewInject(R.id.phonenum_linear)
    private LinearLayout phoneNumLayout;
    @ViewInject(R.id.yuezhifu_img)
    private LinearLayout balancePayLayout;
    @ViewInject(R.id.yinhangka_img)
    private LinearLayout bankCardLayout;
    @ViewInject(R.id.qita_jinelinear)
    private LinearLayout otherPayLayout;
    @ViewInject(R.id.yhq_jinelinear)
    private LinearLayout couponLayout;
    @ViewInject(R.id.yhq_yingfu_jinelinear)
    private LinearLayout couponPayLayout;


    /**
     * Created anew on each bank payment; onKeyDown uses its popup to decide whether back closes
     * the popup or the page.
     */
    BankPayController bankPayController;

    @ViewInject(R.id.content_tv)
    private TextView contentText;
    @ViewInject(R.id.yueicon)
    private ImageView balanceIcon;

    /**
     * 设备指纹
     */
    private String diveceFinger;

    /**
     * Order number sent with the pay type and bank card queries when set; filled by payBuyCard,
     * payByScan and payEtc.
     */
    private String orderNo;
    /**
     * Account number (quhao) for water, electric and gas bills.
     */
    private String billNo;
    /**
     * 购物金额
     */
    private String buyBalance;
    /**
     * 总余额
     */
    private String totalBalance;
    private String titleText;
    /***
     * 需要支付的金额
     */
    private String payMoney;
    /**
     * Merchant number for the queries and every Bundle; the water, electric, gas and phone
     * callbacks set "003", the offline card one "004", the others take it from their request data,
     * and payXinfu leaves it unset.
     */
    private String merNo;
    private PosRequest posRequest;
    /**
     * Merchant session details from payCapture, passed on for the capture_activity channel.
     */
    private MrchUserDetailDto sessionId;
    /**
     * 充值的数量
     */
    private String rechargeAmount;
    private String number;
    private String cardNo;

    /**
     * Channel key from the "qufens" intent extra; openPayPage and exitPage call equals on it, so
     * it must be set first.
     */
    private String channel;
    /**
     * 认证状态开关
     */
    private int certStatus;
    /**
     * 充值电话号码
     */
    private String phoneNumber;
    /**
     * 充值电话号码对应金额
     */
    private String phoneAmount;
    @ViewInject(R.id.phon_numtv)
    private TextView phoneNumText;
    @ViewInject(R.id.phone_jinetv)
    private TextView phoneAmountText;
    @ViewInject(R.id.hint_webview)
    private WebView hintWebView;
    @ViewInject(R.id.payment_yuemoneytv)
    private TextView paymentBalanceText;
    @ViewInject(R.id.yuettv)
    private TextView balanceLabel;
    @ViewInject(R.id.content_jinetv)
    private TextView amountText;
    @ViewInject(R.id.yhq_content_tv)
    private TextView couponLabel;
    @ViewInject(R.id.yhq_content_jinetv)
    private TextView couponAmountText;
    @ViewInject(R.id.yhq_yingfu_content_tv)
    private TextView payAmountLabel;
    @ViewInject(R.id.yhq_yingfu_content_jinetv)
    private TextView payAmountText;


    /**
     * 是否刷新卡券列表
     */
    public boolean needRefresh = false;


    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
    /**
     * Starts empty and is replaced by loadBankCards; bank payment passes whichever list is held at
     * click time.
     */
    private ArrayList<PanBankBindItem> bankCardItems = new ArrayList<>();

    /**
     * 打开支付页面
     *
     * @param payType
     */
    private void openPayPage(int payType) {
        // Builds the extras for the target page from the fields the channel callback stored;
        // payType 1 and 2 are the two card buttons, 3 balance, 4 bank payment.
        Bundle bundle = new Bundle();

        // Channel decides the extras; a channel matching no branch still gets merNo and qufens
        // below.
        if (channel.equals("PC")) {

            if (payType == 1 || payType == 2) {

                bundle.putString("phnum", phoneNumber);
                bundle.putString("phmoney", phoneAmount);

            } else if (payType == 4) {
                // For PC bank payment a new request is built from the phone number and amount,
                // replacing payRequest.
                payRequest = payHelper.buildQuickPayRequest(channel, phoneNumber,
                        phoneAmount);
                bundle.putSerializable("pcPayBean", payRequest);
            }

        } else if (channel.equals("xinfupay")) {
            bundle.putString("xinfumoney", rechargeAmount);
            bundle.putString("cardNo", cardNo);

        } else if (channel.equals("capture_activity")) {
            if (payType == 1 || payType == 2) {
                if (payMoney != null) {
                    bundle.putString("money", payMoney);
                }
                if (sessionId != null) {
                    bundle.putSerializable("sessionId", sessionId);
                }
                if (posRequest != null) {
                    bundle.putSerializable("posRequest", posRequest);
                }
            } else if (payType == 4) {
                // Reuses the passed BuyCardParam but overwrites its amount, session and POS
                // request with the current fields.
                if (buyCardParam == null) {
                    buyCardParam = new BuyCardParam();
                }
                buyCardParam.setMerchantOrderAmt(payMoney);
                buyCardParam.setSessionId(sessionId);
                buyCardParam.setPosRequest(posRequest);
                bundle.putSerializable("buyCardParam", buyCardParam);
            }
        } else if (channel.equals("etcBuycard") || channel.equals("siao_pay")) {
            bundle.putSerializable("quickPayRequest", quickPayRequest);
            bundle.putString("etcMoney", payMoney);
            bundle.putSerializable("allResponse", payAllResponse);

        } else if (channel.equals("buycard")) {
            bundle.putString("etcMoney", payMoney);
            bundle.putSerializable("allResponse", payAllResponse);
            bundle.putSerializable("quickPayRequest", quickPayRequest);
            bundle.putSerializable("buyCardParam", buyCardParam);

        } else if (channel.equals("LinePurchaseSelectCardActivity")) {
            bundle.putString("number", number);
            bundle.putString("buyBlance", buyBalance);
            bundle.putString("totleBlance", totalBalance);
            bundle.putStringArrayList("cards", cardList);

        } else if (channel.equals("EC") || channel.equals("WC") || channel.equals("GC")) {
            if (payType == 4) {
                payRequest = payHelper.buildPayRequest(channel, billNo, paymentQueryRsp);
                bundle.putSerializable("sdmPayBean",
                        payRequest);
            } else {

                bundle.putSerializable("items", paymentQueryRsp);
                bundle.putString("quhao", billNo);

            }
        }

        // Added after the channel branch so every target page gets the merchant number and channel
        // key whatever the branch.
        bundle.putString("merNo", merNo);
        bundle.putString("qufens", channel);

        // Types 1 and 2 share one list page, told apart by the katype extra; any other value opens
        // nothing.
        switch (payType) {
            // 福友卡支付
            case 1:
            case 2:
                bundle.putInt("katype", payType);
                bundle.putString("merchantId", merNo);
                openActivity(FKChooseFukaListActivity.class, bundle);
                break;
            // 余额支付
            case 3:
                openActivity(FKAccountBalancePayActivity.class, bundle);
                break;
            // 网银支付
            case 4:
                // The Bundle goes into BankPayController instead of an activity; title, amount and
                // merchant number go in as separate arguments.
                bundle.putInt("flags", 999);
                bankPayController = new BankPayController(this, titleText, payMoney, merNo, bundle);
                bankPayController.setBankBindItems(bankCardItems);
                // The activity message is passed only when the pay type response has arrived and
                // holds non-empty HTML.
                if (payTypeListResponse != null && !TextUtils.isEmpty(payTypeListResponse.getActivityHTMLMsg()))
                    bankPayController.setActivityMsg(payTypeListResponse.getActivityHTMLMsg());
                bankPayController.setDiveceFinger(diveceFinger);
                bankPayController.openPayInfo();

                break;

            default:
                break;
        }
    }

    /**
     * 加载支付类型,获取支付类型一些消息
     *
     * @param merNo 商户号
     */
    private void loadPayTypeList(String merNo) {
        // Request carries the device id and the request name string; the order number is added
        // only when non-empty, so charges with no order send just the merchant number.
        GetPayTypeListRequest getPayTypeListRequest = new GetPayTypeListRequest(getDeviceId_2(), "GetPayTypeList.Req");
        getPayTypeListRequest.setMerNo(merNo);
        if (!TextUtils.isEmpty(orderNo)) {
            getPayTypeListRequest.setOrderNo(orderNo);
        }

        String requestStr = gson.toJson(getPayTypeListRequest);
        QLog.i("TAG", "getPayTypeList--->" + requestStr);

        BaseRequest(requestStr, new ActivityCallback(this) {

            @Override
            public void setOKData(String responseStr) {
                super.setOKData(responseStr);
                QLog.i("TAG", "getPayTypeList--->" + responseStr);
                payTypeListResponse = FKChoosePayTypeActivity.this.gson.fromJson(responseStr,
                        GetPayTypeListResponse.class);
                // Shows the sections for the returned codes; sections not listed keep the
                // visibility they already have.
                applyPayTypeVisibility(payTypeListResponse.getPayTypeInfo());

                if (!TextUtils.isEmpty(payTypeListResponse.getActivityHTMLMsg())) {
                    hintWebView.setVisibility(View.VISIBLE);
                    // HTML is shown with an empty base URL, so it is rendered as inline content;
                    // with no message the WebView is hidden.
                    hintWebView.loadDataWithBaseURL("", payTypeListResponse.getActivityHTMLMsg(), "text/html", "utf-8", "");
                } else {
                    hintWebView.setVisibility(View.GONE);
                }

            }
        });

    }

    //    查询银行卡
    private void loadBankCards() {
        // Fetches bound cards for this merchant and order with 0 as the third argument; the list
        // is replaced only when the response code equals "0000000", else the earlier list stays.
        BankBindListApi.fetchBankCardsByOrder(this, merNo, orderNo, 0, new BankBindListApi.BankBindListCallback() {
            @Override
            public void onBankCardsLoaded(UserGetPanBankBindListResponce userGetPanBankBindListResponce) {
                QLog.e("error", "银行卡列表响应--" + userGetPanBankBindListResponce.toString());
                if (userGetPanBankBindListResponce.getRespCode().equals("0000000")) {
                    bankCardItems = userGetPanBankBindListResponce.getCardInfos();
                }
            }
        });
    }


    //    查询余额支付
    private void loadAccountBalance() {
        // Queries the balance and greys out balance payment when it is short or the query fails;
        // called only from applyPayTypeVisibility for code "1".
        AccountBalanceApi.queryBalance(this, merNo, new AccountBalanceApi.BalanceCallback() {
            @Override
            public void onBalance(AccountBalanceResponse accountBalanceResponse) {
                accountBalance = accountBalanceResponse;
                if (accountBalance != null) {
                    if (accountBalance.getRespCode().equals("0000000")) {
                        if (accountBalance.getBalance() != null) {
                            // Raw balance and payMoney are compared as given; for balance "5000"
                            // and payMoney "6000" 5000 < 6000 disables the option, while for
                            // "8000" the text shows formatAmount(80.0), the balance over 100.
                            double v1 = Double.parseDouble(accountBalance.getBalance());
                            double v2 = Double.parseDouble(payMoney);
                            QLog.e("error", v1 + "　" + v2);
                            if (v1 < v2) {
                                disableBalancePay();
                            } else {
                                paymentBalanceText.setText(MoneyUtils.formatAmount(Double.parseDouble(accountBalance.getBalance()) / 100.0));
                            }

                        }
                    }
                }
            }
            @Override
            public void onFailed(String errorMessage) {
                disableBalancePay();
            }
        });
    }

    /**
     * Greys the label, amount and icon and stops the layout taking clicks; the amount is shown
     * only when a balance is known.
     */
    private void disableBalancePay() {
        balanceLabel.setTextColor(Color.GRAY);
        paymentBalanceText.setTextColor(Color.GRAY);
        if (accountBalance != null) {
            if (accountBalance.getBalance() != null) {
                paymentBalanceText.setText(MoneyUtils.formatAmount(Double.parseDouble(accountBalance.getBalance()) / 100.0));
            }
        }
        //按钮禁用
        balanceIcon.setBackgroundResource(R.drawable.yue_icongray);
        //        不可点击
        balancePayLayout.setClickable(false);
    }


    /**
     * Sets the coupon list flag only for capture_activity when payPos asked for a refresh, then
     * closes the page.
     */
    private void exitPage() {
        if (channel.equals("capture_activity")) {
            if (needRefresh) {
                CardCouponsActivity.couponsChanged = true;
            }
        }
        mfinish();
    }

    @Override
    @OnClick({R.id.btn_return, R.id.yuezhifu_img, R.id.yinhangka_img,
            R.id.dianzika_img, R.id.shitika_im})
    public void onClick(View v) {
        // Card buttons open their page at once, while balance and bank payment go through the
        // confirm dialog first.
        switch (v.getId()) {
            case R.id.btn_return:
//					退出支付选择界面
                exitPage();
                break;
            case R.id.dianzika_img:
                openPayPage(1);
                break;
            case R.id.shitika_im:
                openPayPage(2);
                break;
            // Balance payment needs enough balance by hasEnoughBalance; otherwise only a toast
            // appears and no page opens.
            case R.id.yuezhifu_img:
//					余额支付
                if (payHelper.hasEnoughBalance(accountBalance, payMoney)) {
                    verifyThenPay(3);
                } else {
                    showToast("您的账户余额不足,请选择其他支付方式");
                }

                break;
            // Bank payment goes through the confirm dialog before the controller opens.
            case R.id.yinhangka_img:
//					网银支付
                verifyThenPay(4);
                break;

            default:
                break;
        }
    }

    /**
     * Opens the page for typeId only after the user confirms; cancelling does nothing.
     */
    public void verifyThenPay(final int typeId) {
        confirmHelper.confirm(new ConfirmHelper.ConfirmCallback() {
            @Override
            public void onConfirm() {
                openPayPage(typeId);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Layout must be set before ViewUtils.inject, which binds the annotated view fields from
        // it.
        setContentView(R.layout.f_wallet_fuka_payment);

        ViewUtils.inject(this);

        tvTitle.setVisibility(View.VISIBLE);

        // Fingerprint is computed off the main thread; bank payment passes whatever value the
        // field holds when clicked, null until the thread finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                diveceFinger = DeviceFingerprint.getFingerprint(FKChoosePayTypeActivity.this, "", "");
            }
        }).start();


        payHelper = new PayChannelHelper(this);

        confirmHelper = new ConfirmHelper(this, true);

        tvTitle.setVisibility(View.VISIBLE);
        showing = true;
        /**
         * 获取是否启用支付通道
         */
        getPayStatusInfo(false);
        // Reads the pay status after the getPayStatusInfo call; onRestart repeats both steps.
        payStatus = Integer.parseInt(getPayStatus());


        initIntent();

    }

    /**
     * Back closes the bank popup and resets the window alpha to 1.0 if it is showing, else leaves
     * the page the same way as the return button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (bankPayController != null && bankPayController.bankPopView != null && bankPayController.bankPopView.isShowing()) {
                bankPayController.bankPopView.dismiss();
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            } else {
                exitPage();
            }
            // Back is consumed in both cases, so the default finish never runs here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On return to the page, refreshes pay status and the bank card list, since cards may have
     * changed on another page.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        showing = true;

        getPayStatusInfo(false);
        loadBankCards();
        payStatus = Integer.parseInt(getPayStatus());
    }


    private void initIntent() {

        // Channel is read before showPayTitle, and the callbacks below fill the other fields per
        // channel.
        channel = getIntent().getStringExtra("qufens");

        // Callback methods must set merNo and payMoney for that channel; the pay type query below
        // runs only if merNo is non-empty by the time showPayTitle returns.
        payHelper.showPayTitle(tvTitle, new PayChannelHelper.PayChannelCallback() {
            @Override
            public void payWater(PaymentQueryRsp paymentQueryRsp1, String quhao, String totalAmtStr) {
                paymentQueryRsp = paymentQueryRsp1;
                billNo = quhao;
                payMoney = totalAmtStr;
                // Bill channels use the fixed merchant number "003".
                merNo = "003";
                contentText.setText("水费缴费 : " + MoneyUtils.formatMoney(payMoney));
                amountText.setText("¥" + MoneyUtils.formatMoney(payMoney));
            }

            @Override
            public void payBuyCard(String money, int type, BuyCardParam buyCardParam1, QuickPayRequest quickPayRequest1, PayAllResponse payAllResponse1) {
                payMoney = money;
                buyCardParam = buyCardParam1;
                quickPayRequest = quickPayRequest1;
                payAllResponse = payAllResponse1;
                // Order number is read from the quick pay request, so a null request here throws.
                orderNo = quickPayRequest1.getOrderNo();
                merNo = payHelper.bindTitleAndGetMerNo(type, contentText, payMoney);

            }

            @Override
            public void payByScan(String money, Intent data) {
                // Both request objects come from the passed Intent, and merNo is taken from the
                // quick pay request.
                payAllResponse = (PayAllResponse) data.getSerializableExtra("allResponse");
                quickPayRequest = (QuickPayRequest) data.getSerializableExtra("quickPayRequest");
                orderNo = quickPayRequest.getOrderNo();
                payMoney = money;
                contentText.setText("扫码支付:");
                amountText.setText("¥" + MoneyUtils.formatMoney(payMoney) + "元");
                merNo = quickPayRequest.getMerNo();
            }

            @Override
            public void payPos(String totalAmtStr, PosRequest posRequest1, boolean isNeedRefresh) {
                payMoney = totalAmtStr;
                posRequest = posRequest1;
                needRefresh = isNeedRefresh;

                String title = tvTitle.getText().toString();
                showAmount(title, totalAmtStr);

                electronicCardLayout.setVisibility(View.VISIBLE);
                physicalCardLayout.setVisibility(View.VISIBLE);
                // With no refresh asked for, the total amount is set to the transaction amount
                // before it is shown.
                if (!isNeedRefresh) {
                    posRequest1.setTotalAmt(posRequest1.getTranAmt());
                }
                // With a coupon amount, three rows are shown: the coupon, the amount actually paid
                // (payMoney) and the order total from getTotalAmt.
                if (posRequest1.getCardTicketAmt() != null && !posRequest1.getCardTicketAmt().equals("")) {
//                    显示优惠券布局
                    couponLayout.setVisibility(View.VISIBLE);
                    couponLabel.setText("优惠券金额:");
                    couponAmountText.setText("¥" + MoneyUtils.formatMoney(posRequest1.getCardTicketAmt()));

                    couponPayLayout.setVisibility(View.VISIBLE);
                    payAmountLabel.setText("实际支付金额:");
                    payAmountText.setText("¥" + MoneyUtils.formatMoney(payMoney));

                    contentText.setText("应支付金额: ");
                    amountText.setText("¥" + MoneyUtils.formatMoney(posRequest1.getTotalAmt()));

                } else {
                    contentText.setText("支付金额: ");
                    amountText.setText("¥" + MoneyUtils.formatMoney(payMoney));

                }
                // Merchant number is taken from the POS request after the header is filled.
                merNo = posRequest1.getMerchantId();
            }

            @Override
            public void payCapture(String totalAmtStr, MrchUserDetailDto sessionId1) {
                payMoney = totalAmtStr;
                sessionId = sessionId1;
                // With no session, merNo and the header text are not set, but both card buttons
                // are still shown.
                if (sessionId1 != null) {
                    if (sessionId1.getMerchantInfoDto() != null) {
                        merNo = sessionId1.getMerchantInfoDto().getMrchno();
                    }
                    // MsgExt "1" and "2" only change the header wording; any other value leaves it
                    // unset.
                    if (sessionId1.getMsgExt().equals("1")) {
                        contentText.setText("扫码付款 : " + MoneyUtils.formatMoney(payMoney));
                    } else if (sessionId1.getMsgExt().equals("2")) {
                        contentText.setText("扫码支付 : " + MoneyUtils.formatMoney(payMoney));
                    }
                }
                // Card buttons are shown here directly, whatever the pay type response later says.
                electronicCardLayout.setVisibility(View.VISIBLE);
                physicalCardLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void payXinfu(String rechargeAmount1, String cardNo1, Intent data) {
                // Amount is kept only in rechargeAmount; payMoney and merNo stay unset on this
                // path.
                rechargeAmount = rechargeAmount1;
                cardNo = cardNo1;
                contentText.setText("充值金额:");
                amountText.setText("¥" + MoneyUtils.formatMoney(rechargeAmount) + "元");

                electronicCardLayout.setVisibility(View.VISIBLE);
                physicalCardLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void payPhoneCharge(String phone, String money, PayRequest payRequest1) {
                payRequest = payRequest1;
                phoneNumber = phone;
                phoneAmount = money;
                // Phone amount doubles as payMoney, so balance checks and bank payment use it.
                payMoney = money;
                // Phone must have at least 11 characters; for "12345678901" the text becomes
                // "123-4567-8901".
                String s = phone.substring(0, 3);
                String s1 = phone.substring(3, 7);
                String s2 = phone.substring(7, 11);
                //				截取显示手机号，按 3-4-4 分段显示
                phoneNumText.setText(s + "-" + s1 + "-" + s2);
                phoneAmountText.setText(MoneyUtils.formatPlainMoney(money));
                phoneNumLayout.setVisibility(View.VISIBLE);
                rechargeLayout.setVisibility(View.VISIBLE);
                orderLayout.setVisibility(View.GONE);
                otherPayLayout.setVisibility(View.GONE);
                // Phone charging hides the order and other-amount rows and shows the number and
                // amount rows instead.
                merNo = "003";
            }

            @Override
            public void payElectric(PaymentQueryRsp paymentQueryRsp1, String quhao, String totalAmtStr) {
                paymentQueryRsp = paymentQueryRsp1;
                billNo = quhao;
                payMoney = totalAmtStr;
                merNo = "003";
                contentText.setText("电费缴费 : " + MoneyUtils.formatMoney(payMoney));
                amountText.setText("¥" + MoneyUtils.formatMoney(payMoney));
            }

            @Override
            public void payOfflineCard(String totalAmtStr, Intent data) {
                // Total is kept both as totalBalance for the offline card Bundle and as payMoney
                // for the balance and bank paths.
                totalBalance = totalAmtStr;
                payMoney = totalBalance;
                // Number, purchase amount and cards are read from this activity's own intent, not
                // from the passed data.
                number = getIntent().getStringExtra("number");
                buyBalance = getIntent().getStringExtra("buyBlance");
                cardList = getIntent().getStringArrayListExtra("cards");
                contentText.setText("线下购福卡 : " + MoneyUtils.formatMoney(payMoney));
                amountText.setText("¥" + MoneyUtils.formatMoney(payMoney));
                // Offline card purchases use the fixed merchant number "004".
                merNo = "004";
            }

            @Override
            public void payEtc(String totalAmtStr, String merNo1, Intent data) {
                merNo = merNo1;
                // Request objects come from the passed Intent, and merNo comes straight from the
                // callback argument.
                payAllResponse = (PayAllResponse) data.getSerializableExtra("allResponse");
                quickPayRequest = (QuickPayRequest) data.getSerializableExtra("quickPayRequest");
                orderNo = quickPayRequest.getOrderNo();
                payMoney = totalAmtStr;
                contentText.setText("订单金额 : " + MoneyUtils.formatMoney(payMoney)+"元");
                amountText.setText("¥" + MoneyUtils.formatMoney(payMoney)+"元");
            }

            @Override
            public void payGas(PaymentQueryRsp paymentQueryRsp1, String quhao, String totalAmtStr) {
                paymentQueryRsp = paymentQueryRsp1;
                billNo = quhao;
                payMoney = totalAmtStr;
                merNo = "003";
                contentText.setText("燃气缴费 : " + MoneyUtils.formatMoney(payMoney));
                amountText.setText("¥" + MoneyUtils.formatMoney(payMoney));

            }
        });

        // Pay method sections are loaded only when a callback set a merchant number.
        if (!TextUtils.isEmpty(merNo)) {
            loadPayTypeList(merNo);
        }
        // Title is read after showPayTitle has run, so it holds the text the helper set; bank
        // payment passes it on.
        titleText = tvTitle.getText().toString();

        // Bank cards load here and in onRestart, and are not tied to the pay type response.
        loadBankCards();

    }

    /**
     * Shows the given title as the content label and the amount with a yuan sign in front.
     */
    private void showAmount(String title, String totalAmtStr) {
        contentText.setText(title);
        amountText.setText("¥" + MoneyUtils.formatMoney(totalAmtStr));
    }

    /**
     * Each returned code shows one section: "1" balance, "2" physical card, "3" electronic card,
     * "4" bank payment; empty or other codes change nothing, and duplicates just repeat the same
     * step.
     */
    private void applyPayTypeVisibility(ArrayList<GetPayType> payTypeInfo) {
        for (int i = 0; i < payTypeInfo.size(); i++) {
            GetPayType getPayType = payTypeInfo.get(i);
            if (!TextUtils.isEmpty(getPayType.getCode()) && getPayType.getCode().equals("1")) {
//						可用余额支付
                certStatus = Integer.parseInt(getCertStatus());
                // Balance payment is shown only at certification status 2 or above, and only then
                // is the balance queried.
                if (certStatus >= 2) {
                    balancePayLayout.setVisibility(View.VISIBLE);
                    loadAccountBalance();
                } else {
                    balancePayLayout.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(getPayType.getCode()) && getPayType.getCode().equals("2")) {
//						显示可用实体卡
                physicalCardLayout.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(getPayType.getCode()) && getPayType.getCode().equals("3")) {
//						显示可用电子卡
                electronicCardLayout.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(getPayType.getCode()) && getPayType.getCode().equals("4")) {
//						显示网银支付
                bankCardLayout.setVisibility(View.VISIBLE);
            }

        }
    }

}

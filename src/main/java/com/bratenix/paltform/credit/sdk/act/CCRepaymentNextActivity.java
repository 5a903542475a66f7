/*
 * Shows one bound credit card's repayment details, checks the typed repayment amount against that
 * card's limits and opens the payment popup. The card arrives as the "cardListItem" intent extra,
 * which triggers a card-info request. On success that request chains into a token-list request.
 * Both results come back through dataSuccess or dataFailed into one Handler, which chooses how to
 * parse a reply from requestName. So requests are expected to run one at a time. pendingAction
 * decides whether a token-list reply reopens the popup, which it does only after onRestart.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.bean.UpRepayCardListItem;
import com.bratenix.paltform.credit.sdk.bean.UpRepayTokenListItem;
import com.bratenix.paltform.credit.sdk.bean.rsp.UpRepayCardInfoRsp;
import com.bratenix.paltform.credit.sdk.bean.rsp.UpRepayTokenListRsp;
import com.bratenix.paltform.credit.sdk.common.AmountUtils;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.common.CardNoUtils;
import com.bratenix.paltform.credit.sdk.common.LogUtil;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;
import com.bratenix.paltform.credit.sdk.poppay.BankPopPay;
import com.bratenix.paltform.credit.sdk.utils.CCConstant;
import com.bratenix.paltform.credit.sdk.utils.DateUtils;
import com.bratenix.paltform.credit.sdk.utils.MoneyTextWatcher;
import com.bratenix.paltform.credit.sdk.utils.PassGuardEridUtils;
import com.bratenix.paltform.credit.sdk.utils.RequestApi;
import com.bratenix.paltform.credit.sdk.utils.ResourceIdUtils;

import java.util.List;

/**
 * @ClassName: CCRepaymentNextActivity
 * @Description: 下一步信息
 */
public class CCRepaymentNextActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "CCRepaymentNextActivity";

    private TextView titleView;
    private TextView backView;
    private ImageView bankLogoView;
    private TextView bankInfoView; // 银行信息
    private TextView lastRepayTimeView; // 最近还款时间
    private TextView repayMoneyView; // 还款金额:
    private EditText amountInput; // 输入金额
    private TextView singleLimitView; // 单笔还款金额
    private TextView monthCountView; // 本卡当月还款次数
    private Button nextButton; // 下一步

    /**
     * Trimmed text of amountInput, captured on each Next click; showPayPopup converts it with
     * changeY2F, so it must be set before the popup is built.
     */
    private String amount; // 输入金额

    /**
     * Null until the first showPayPopup call; the back key and the token-list reply both test it.
     */
    private BankPopPay payPopup; // 支付

    /**
     * Stays null when the intent lacks "cardListItem"; showRepayInfo and showPayPopup read its
     * accountNo.
     */
    private UpRepayCardListItem cardItem; // 已绑定信用卡信息
    /**
     * Assigned from every card-info success string before its respCode is checked, so it can be
     * non-null while cardSupported is still false.
     */
    private UpRepayCardInfoRsp cardInfoRsp;
    private List<UpRepayTokenListItem> tokenList; // 可进行信用卡还款的卡信息列表

    public PassGuardEridUtils passGuardEridUtils; // 密码键盘工具

    /**
     * Set just before each request; the handler reads it, not the reply, to pick
     * UpRepayCardInfoRsp or UpRepayTokenListRsp.
     */
    private String requestName = "";
    private boolean cardSupported = false; // 是否支持信用卡还款
    /**
     * "initData" after the first display, "onRestart" after returning to the screen; only
     * "onRestart" lets a token-list reply open the popup.
     */
    private String pendingAction = "";

    @Override
    public int intiLayout() {
        return ResourceIdUtils.getResourceID(this, getPackageName(), "layout", "sdk_activity_cretid_repayment_next");
    }

    @Override
    public void initView() {
        titleView = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "tv_title"));
        backView = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "btn_return"));
        bankLogoView = (ImageView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "repay_next_bank_logo"));
        bankInfoView = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "repay_next_bank_info"));
        lastRepayTimeView = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "repay_next_bank_time"));
        repayMoneyView = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "repay_next_bank_money_tv2"));
        amountInput = (EditText) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "repay_next_bank_inputmoney_et"));
        singleLimitView = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "repay_next_bank_singlemoney"));
        monthCountView = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "repay_next_bank_month_counts"));
        nextButton = (Button) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "sdk_repayment_next_btn"));
        amountInput.addTextChangedListener(new MoneyTextWatcher(amountInput, nextButton));
        titleView.setText("信用卡还款");
        // onClick matches R.id.btn_return and R.id.sdk_repayment_next_btn, so the names looked up
        // above must resolve to those same ids.
        nextButton.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Without the extra no request is sent, cardInfoRsp stays null and Next only shows the
        // retry toast.
        if (getIntent().hasExtra("cardListItem")) {
            cardItem = (UpRepayCardListItem) getIntent().getExtras().getSerializable("cardListItem");
            requestCardInfo(cardItem.bankNo, cardItem.accountNo);
        }
        // onRestart calls getKeyBoard on this helper, so it must exist before the activity is
        // first restarted.
        passGuardEridUtils = new PassGuardEridUtils(CCRepaymentNextActivity.this);
    }

    /**
     * 已绑定的信用卡信息列表
     */
    private void requestTokenList() {
        requestName = "UpRepayTokenList";
        RequestApi.doUpRepayTokenList(CCRepaymentNextActivity.this, requestName);
    }

    /**
     * 查询信用卡还款信息
     *
     * @param bankNo    开户行
     * @param accountNo 账号
     */
    private void requestCardInfo(String bankNo, String accountNo) {
        requestName = "UpRepayCardInfo";
        RequestApi.doUpRepayCardInfo(CCRepaymentNextActivity.this, requestName, bankNo, accountNo);
    }

    @Override
    public void dataFailed(ResponseBase obj) {
        // arg1 2 marks a failure and obj carries the ResponseBase; the UI work happens later in
        // handleMessage.
        Message message = Message.obtain();
        message.obj = obj;
        message.arg1 = 2;
        resultHandler.sendMessage(message);
    }

    @Override
    public void dataSuccess(String data) {
        // arg1 1 marks success and obj carries the raw JSON string.
        Message message = Message.obtain();
        message.obj = data;
        message.arg1 = 1;
        resultHandler.sendMessage(message);
    }

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that creates the
     * activity, so handleMessage runs there.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any result, success or failure, closes the base class's loading dialog first.
            if (buildBean != null && buildBean.dialog.isShowing()) {
                buildBean.dialog.dismiss();
            }
            switch (msg.arg1) {
                case 1: {
                    String data = (String) msg.obj;
                    LogUtil.v(TAG, "reqInter=" + requestName + "|" + data, isShowLog);
                    if (!TextUtils.isEmpty(requestName)) {
                        if ("UpRepayCardInfo".equals(requestName)) {
                            cardInfoRsp = gson.fromJson(data, UpRepayCardInfoRsp.class);
                            if (CCConstant.HTTP_RESPONSE_CODE.equals(cardInfoRsp.getRespCode())) {
                                try {
                                    // Set before showRepayInfo runs, so an exception thrown while
                                    // filling the views still leaves the card marked as supported.
                                    cardSupported = true;
                                    showRepayInfo();//显示还款信息
                                } catch (Exception e) {
                                    LogUtil.v(TAG, "setRepayInfo" + e.getMessage(), true);
                                }
                            }
                        } else if ("UpRepayTokenList".equals(requestName)) {
                            UpRepayTokenListRsp rsp = gson.fromJson(data, UpRepayTokenListRsp.class);
                            if (CCConstant.HTTP_RESPONSE_CODE.equals(rsp.getRespCode())) {
                                tokenList = rsp.list;
                                // The first fetch from showRepayInfo only stores the list. A fetch
                                // from onRestart rebuilds the popup, but only if one had been
                                // opened before.
                                if ("onRestart".equals(pendingAction) && payPopup != null) {
                                    showPayPopup();
                                }
                            }
                        }
                    } else {
                        showToast("接口名称为空");
                    }
                    break;
                }
                case 2: {
                    ResponseBase rsp = (ResponseBase) msg.obj;
                    LogUtil.v(TAG, "onFailed 响应|reqInter=" + requestName + "|" + rsp.toString(), isShowLog);
                    showToast(rsp.getRespDesc(), 1000);
                    // Only an empty respCode clears cardSupported; any other failure code leaves
                    // it as it was.
                    if ("".equals(rsp.getRespCode())) cardSupported = false;
                    break;
                }
            }
        }
    };

    /**
     * 显示还款基本数据
     */
    private void showRepayInfo() {
        if (cardInfoRsp != null) {
            if (!TextUtils.isEmpty(cardInfoRsp.staticURL)) {
                Glide.with(this).load(cardInfoRsp.staticURL).placeholder(0).into(bankLogoView);
            }
            if (!TextUtils.isEmpty(cardInfoRsp.bankName)) {
                // The masked number comes from cardItem, not from the response, so cardItem must
                // be non-null here.
                String blockedAccountNo = CardNoUtils.subCardNoFour(cardItem.accountNo);
                bankInfoView.setText(cardInfoRsp.bankName + "(" + blockedAccountNo + ")");
            }
            if (!TextUtils.isEmpty(cardInfoRsp.txnTime) && !TextUtils.isEmpty(cardInfoRsp.txnAmt)) {
                // The "MMddHHmm" pattern reads txnTime as two-digit month, day, hour and minute,
                // so "03151420" becomes "03-15 14:20". The line shows only when both txnTime and
                // txnAmt are present.
                String time = DateUtils.formatStringToString(cardInfoRsp.txnTime, "MMddHHmm", "MM-dd HH:mm");
                lastRepayTimeView.setText("最近还款：" + time + "\t¥" + AmountUtils.fentoY(cardInfoRsp.txnAmt));
            }
            if (!TextUtils.isEmpty(cardInfoRsp.highest) && !TextUtils.isEmpty(cardInfoRsp.lowest)) {
                // The range line needs both bounds; if either is empty, nothing is set.
                singleLimitView.setText("¥" + AmountUtils.fentoY(cardInfoRsp.lowest) + "≤单笔还款金额≤¥" + AmountUtils.fentoY(cardInfoRsp.highest));
            }
            // Shown even when other fields are missing; a count of 0 blocks the Next button later.
            monthCountView.setText("本卡当月还款次数剩余:" + cardInfoRsp.monthCount + "次");
        }
        // The token list is fetched only after a successful card-info reply; "initData" keeps that
        // reply from opening the popup.
        pendingAction = "initData";
        requestTokenList();
    }

    /**
     * 显示交易准备
     */
    private void showPayPopup() {
        Bundle bundle = new Bundle();
        // Relies on cardInfoRsp and cardItem being non-null, which onClick and the onRestart path
        // both imply, since a popup existed before.
        bundle.putString("orderNo", cardInfoRsp.orderNo);
        bundle.putString("toPayBankName", cardInfoRsp.bankName);
        bundle.putString("toPayAccountNo", cardItem.accountNo);// 传绑定的卡

        // On the onRestart path, amount still holds the value from the last Next click.
        String fenamount = AmountUtils.changeY2F(amount);
        // A new popup replaces the earlier reference each time.
        payPopup = new BankPopPay(CCRepaymentNextActivity.this, "付款详情", fenamount, bundle);
        // tokenList can still be null if the token-list reply has not arrived or failed.
        payPopup.setList(tokenList);
        payPopup.openPayInfo();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_return) {
            finish();
        } else if (v.getId() == R.id.sdk_repayment_next_btn) {//下一步
            amount = amountInput.getText().toString().trim();
            if (TextUtils.isEmpty(amount)) {
                showToast("请输入还款金额");
            } else {
                try {
                    if (cardInfoRsp != null) {
                        // Both bounds are converted with changeF2Y and parsed as floats to compare
                        // with the typed amount. For example, bounds "10.00" and "5000.00" with
                        // input "9.5" hit the minimum toast. Input that cannot be parsed throws
                        // and ends in the catch below.
                        String lessRepaySingleMoney = AmountUtils.changeF2Y(cardInfoRsp.lowest);
                        String moreRepaySingleMoney = AmountUtils.changeF2Y(cardInfoRsp.highest);
                        float am = Float.parseFloat(amount);
                        float less = Float.parseFloat(lessRepaySingleMoney);
                        float more = Float.parseFloat(moreRepaySingleMoney);
                        if (am < less) {
                            showToast("单笔最低还款¥" + AmountUtils.fentoY(cardInfoRsp.lowest));
                        } else if (am > more) {
                            showToast("单笔最高还款¥" + AmountUtils.fentoY(cardInfoRsp.highest));
                        } else if ((cardInfoRsp != null) && (cardInfoRsp.monthCount == 0)) {
                            showToast("本月信用卡还款次数已用完");
                        } else if (!cardSupported) {
                            showToast("暂不支持此卡还款");
                        } else {
                            showPayPopup();//提交交易
                        }
                    } else {
                        showToast("查询信用卡信息失败,请重试");
                    }
                } catch (Exception e) {
                    // Failures are only logged; the user sees no message.
                    LogUtil.v(TAG, "onClick" + e.getMessage(), true);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishes when no popup exists or when dismiss returns true. Either way the key is
            // reported as unhandled and the default back behaviour is skipped.
            if (payPopup == null || payPopup.dismiss()) {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Refetches the token list on every return to this screen, so a popup that had been opened
        // is rebuilt with the fresh list.
        pendingAction = "onRestart";
        requestTokenList();
        passGuardEridUtils.getKeyBoard();
    }
}

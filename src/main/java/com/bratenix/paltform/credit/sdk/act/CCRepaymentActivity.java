/*
 * Implements the screen where a user binds a credit card for repayment: on start and on every
 * restart it asks the backend for the real-name holder's name, then sends the typed card number
 * with that name when the repay button is pressed. Both requests reply through dataSuccess or
 * dataFailed, which forward to resultHandler. The field requestName is shared state, set before
 * each request and read by the handler to pick the response type to parse. A successful card bind
 * hands the card details to CCRepaymentNextActivity and closes this screen.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.bean.UpRepayCardListItem;
import com.bratenix.paltform.credit.sdk.bean.rsp.GetAuthRealNameRsp;
import com.bratenix.paltform.credit.sdk.bean.rsp.UpAddCreditCardRsp;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.common.LogUtil;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;
import com.bratenix.paltform.credit.sdk.utils.BankCardTextWatcher;
import com.bratenix.paltform.credit.sdk.utils.CCConstant;
import com.bratenix.paltform.credit.sdk.utils.RequestApi;
import com.bratenix.paltform.credit.sdk.utils.ResourceIdUtils;

/**
 * @ClassName: CCRepaymentActivity
 * @Description: 还款绑卡界面
 */
public class CCRepaymentActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "CCRepaymentActivity";

    private TextView titleView;
    private TextView backView;
    private TextView nameHintView;// 实名信用卡提示
    private TextView certNameView;// 实名人姓名
    private EditText cardNoInput;// 信用卡卡号
    private TextView supportBankView;// 支持银行信用卡
    private CheckBox agreeCheckBox;// 同意协议 选择框
    private TextView agreementView;// 信用卡服务协议
    private Button repayButton; // 信用卡还款

    /**
     * Holds the last submitted card number with spaces removed; it is set only when the repay
     * button is clicked.
     */
    private String cardNo;
    /**
     * Starts false and changes only through the checkbox listener, so the repay request is blocked
     * until the box is toggled on.
     */
    private boolean agreed;
    /**
     * Fallback name sent with the card if the real-name lookup never returns a non-empty name.
     */
    private String customName = "XX";
    /**
     * Key of the most recently started request; the handler reads it when a reply arrives, so a
     * reply is parsed as whichever request was started last.
     */
    private String requestName = "";

    @Override
    public int intiLayout() {
        // Looks up the layout by its resource name rather than by a compiled constant.
        return ResourceIdUtils.getResourceID(this, getPackageName(), "layout", "sdk_activity_cretid_repayment");
    }

    @Override
    public void initView() {
        titleView = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "tv_title"));
        backView = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "btn_return"));
        nameHintView = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "sdk_repayment_name_hint"));
        certNameView = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "repay_cert_name_tv"));
        cardNoInput = (EditText) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "repay_input_cardno_et"));
        supportBankView = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "repay_toview_support_bank"));
        agreeCheckBox = (CheckBox) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "repay_agree_cb"));
        agreementView = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "agree_read_tv2"));
        repayButton = (Button) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "sdk_repayment_btn"));
        // Attaches the card-number text watcher to the input, which is why spaces are stripped
        // before the number is sent.
        BankCardTextWatcher.bind(cardNoInput);
        supportBankView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        titleView.setText("信用卡还款");
        backView.setOnClickListener(this);
        supportBankView.setOnClickListener(this);
        agreementView.setOnClickListener(this);
        repayButton.setOnClickListener(this);
        // Keeps agreed in step with the checkbox instead of reading the checkbox state at click
        // time.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttobCompoundButtonView, boolean liisChecked) {
                agreed = liisChecked;
            }
        });
    }

    @Override
    public void initData() {
        // The name lookup runs once here and again in onRestart, so the hint reflects the current
        // real-name holder after returning from another screen.
        requestRealName();
    }

    /**
     * 查询实名用户姓名
     */
    private void requestRealName() {
        // Must be set before the call so the handler parses the reply as GetAuthRealNameRsp.
        requestName = "GetAuthRealName";
        RequestApi.doGetAuthRealName(CCRepaymentActivity.this, requestName);
    }

    /**
     * 添加信用卡
     *
     * @param cardNo     信用卡卡号
     * @param customName 客户名称
     */
    private void requestAddCard(String cardNo, String customName) {
        // Overwrites the key so the reply is parsed as UpAddCreditCardRsp; a later name-lookup
        // request would overwrite it again.
        requestName = "UpAddCreditCard";
        RequestApi.doUpAddCreditCard(CCRepaymentActivity.this, requestName, cardNo, customName);
    }

    @Override
    public void dataFailed(ResponseBase obj) {
        // Both callbacks post to resultHandler so the response handling and view updates run in
        // handleMessage rather than in the callback's own context.
        Message message = Message.obtain();
        message.obj = obj;
        // arg1 marks the outcome: 1 carries the raw reply string, 2 carries a ResponseBase error.
        message.arg1 = 2;
        resultHandler.sendMessage(message);
    }

    @Override
    public void dataSuccess(String data) {
        Message message = Message.obtain();
        message.obj = data;
        message.arg1 = 1;
        resultHandler.sendMessage(message);
    }

    /**
     * Created during construction, so it uses the looper of the thread that builds the activity.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any reply, success or failure, closes the dialog held in buildBean if it is showing.
            if (buildBean != null && buildBean.dialog.isShowing()) {
                buildBean.dialog.dismiss();
            }
            switch (msg.arg1) {
                case 1: {
                    String data = (String) msg.obj;
                    LogUtil.v(TAG, "reqInter=" + requestName + "|" + data, isShowLog);
                    // An empty key means no request name was recorded, so the reply cannot be
                    // matched to a response type.
                    if (!TextUtils.isEmpty(requestName)) {
                        if ("UpAddCreditCard".equals(requestName)) {
                            UpAddCreditCardRsp rsp = gson.fromJson(data, UpAddCreditCardRsp.class);
                            // Only a response code equal to CCConstant.HTTP_RESPONSE_CODE counts
                            // as success; any other code is ignored without a message.
                            if (CCConstant.HTTP_RESPONSE_CODE.equals(rsp.getRespCode())) {
                                Bundle bundle = new Bundle();
                                UpRepayCardListItem listItem = new UpRepayCardListItem();
                                // Copies the bound card's account number, bank name and bank
                                // number into the item passed on under the key cardListItem.
                                listItem.accountNo = rsp.accNo;
                                listItem.bankName = rsp.bankName;
                                listItem.bankNo = rsp.bankNo;

                                bundle.putSerializable("cardListItem", listItem);
                                openActivity(CCRepaymentNextActivity.class, bundle);
                                // Closes this screen after starting the next one, so going back
                                // from the next screen skips the binding form.
                                mFinish(CCRepaymentActivity.this);
                            }
                        } else if ("GetAuthRealName".equals(requestName)) {
                            GetAuthRealNameRsp rsp = gson.fromJson(data, GetAuthRealNameRsp.class);
                            if (CCConstant.HTTP_RESPONSE_CODE.equals(rsp.getRespCode())) {
                                // An empty name keeps the previous customName and leaves the hint
                                // and name views unchanged.
                                if (!TextUtils.isEmpty(rsp.customName)) {
                                    customName = rsp.customName;
                                    nameHintView.setText("请输入已实名用户" + customName + "本人的信用卡");
                                    certNameView.setText(customName);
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
                    // Shows the server's description for 1000 ms.
                    showToast(rsp.getRespDesc(), 1000);
                    break;
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_return) {
            finish();
        } else if (v.getId() == R.id.repay_toview_support_bank) {//查看支持银行信用卡
            openActivity(CCCreditCardSupportActivity.class);
        } else if (v.getId() == R.id.agree_read_tv2) {//信用卡服务协议
            Intent intent = new Intent(CCRepaymentActivity.this, CCProtocolActivity.class);
            intent.putExtra("url", "https://wallet.example/wapweb/pages/unionpay/repayDeal.html");
            intent.putExtra("title", "信用卡服务协议");
            startActivity(intent);
        } else if (v.getId() == R.id.sdk_repayment_btn) {//点击还款
            // Removes every space, so an input of "1234 5678 9012" is sent as "123456789012".
            cardNo = cardNoInput.getText().toString().replaceAll(" ", "");
            if (TextUtils.isEmpty(cardNo)) {
                showToast("请输入您的信用卡卡号");
            } else if (agreed) {
                requestAddCard(cardNo, customName);
            } else {
                showToast("请阅读并同意《信用卡还款服务协议》！");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and returns true so the default key handling does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the name lookup each time the activity comes back to the foreground.
        requestRealName();
    }
}

/*
 * Shows the result of a credit card repayment from the UpRepayRsp passed in the launching intent
 * under "upRepayRsp". initView binds every view through name lookups and sets up the title bar,
 * and initData then fills those views, so initView has to run first. updateResultStatus picks the
 * icon, texts and colors from repayStatus. Both the "完成" button and the back key close the
 * activities tracked by ActivityManager and open CCCreditCardListActivity. Network callbacks are
 * turned into Messages that the handler processes on the main thread.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.bean.rsp.UpRepayRsp;
import com.bratenix.paltform.credit.sdk.common.AmountUtils;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.common.CardNoUtils;
import com.bratenix.paltform.credit.sdk.common.LogUtil;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;
import com.bratenix.paltform.credit.sdk.utils.ActivityManager;
import com.bratenix.paltform.credit.sdk.utils.DateUtils;
import com.bratenix.paltform.credit.sdk.utils.ResourceIdUtils;

/**
 * 功能：信用卡还款结果跳转
 */
public class CCRepaymentResultActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "CCRepaymentResultActivity";

    /** 标题 **/
    private TextView titleView;
    /** 返回 **/
    private TextView returnButton;
    /** 完成 **/
    private TextView rightButton;
    /** 还款金额 **/
    private TextView moneyView;
    /** 还款银行 **/
    private TextView bankInfoView;
    /** 还款结果图标 **/
    private ImageView resultImage;
    /** 还款交易状态 **/
    private TextView bankStateView;  //交易状态
    /** 还款交易支付状态 **/
    private TextView bankStateTextView;
    /** 交易时间 **/
    private TextView timeView;
    /** 到账提示 **/
    private TextView hintView;

    /**
     * Only read for logging and for the branch in the success case, and never assigned anywhere in
     * this class.
     */
    private String interfaceName = "";

    private UpRepayRsp repayRsp;

    @Override
    public void initView() {
        // Ids are resolved by resource name at runtime rather than through R, so renaming a layout
        // id breaks the lookup without a compile error.
        titleView=(TextView)findViewById(ResourceIdUtils.getResourceID(CCRepaymentResultActivity.this, getPackageName(), "id", "tv_title"));
        returnButton = (TextView) findViewById(ResourceIdUtils.getResourceID(CCRepaymentResultActivity.this, getPackageName(), "id", "btn_return"));
        rightButton = (TextView) findViewById(ResourceIdUtils.getResourceID (CCRepaymentResultActivity.this, getPackageName(), "id", "right_tv"));
        moneyView=(TextView) findViewById(ResourceIdUtils.getResourceID (CCRepaymentResultActivity.this, getPackageName(), "id", "sdk_repayment_result_money"));
        bankInfoView=(TextView) findViewById(ResourceIdUtils.getResourceID (CCRepaymentResultActivity.this, getPackageName(), "id", "sdk_repayment_result_bankinfo"));
        resultImage=(ImageView) findViewById(ResourceIdUtils.getResourceID (CCRepaymentResultActivity.this, getPackageName(), "id", "sdk_repayment_result_for"));
        bankStateView=(TextView) findViewById(ResourceIdUtils.getResourceID (CCRepaymentResultActivity.this, getPackageName(), "id", "sdk_repayment_result_bank_state"));
        bankStateTextView=(TextView) findViewById(ResourceIdUtils.getResourceID (CCRepaymentResultActivity.this, getPackageName(), "id", "sdk_repayment_result_bank_state_tv"));
        timeView = (TextView) findViewById(ResourceIdUtils.getResourceID (CCRepaymentResultActivity.this, getPackageName(), "id", "sdk_repayment_result_time"));
        hintView = (TextView) findViewById(ResourceIdUtils.getResourceID (CCRepaymentResultActivity.this, getPackageName(), "id", "sdk_repayment_result_hint2"));

        titleView.setText("信用卡还款");
        // The back arrow is hidden, so the only ways to leave are the "完成" button and the hardware
        // back key, and both lead to the card list.
        returnButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("完成");
        rightButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // When no response is passed, nothing below runs and every view keeps its layout default.
        repayRsp = (UpRepayRsp) extras.getSerializable("upRepayRsp");
        if (repayRsp != null) {
            if (!TextUtils.isEmpty(repayRsp.txnAmt)) {
                // The amount string goes through AmountUtils.fentoY and gets a "¥" prefix, and it
                // is skipped when empty.
                moneyView.setText("¥" + AmountUtils.fentoY(repayRsp.txnAmt));
            }
            // The card name and the number shortened by subCardNoFour are shown together only when
            // both are non-empty, for example "name(xxxx)".
            if (!TextUtils.isEmpty(repayRsp.creditCardName) && !TextUtils.isEmpty(repayRsp.creditCardNo)) {
                String subCardNo = CardNoUtils.subCardNoFour(repayRsp.creditCardNo);
                bankInfoView.setText(repayRsp.creditCardName + "(" + subCardNo + ")");
            }
            updateResultStatus();
        }
    }

    private void updateResultStatus() {
        // repayStatus 0 means processing, 1 success and 2 failure. Any other value leaves the icon
        // and state texts unchanged, but the transaction time below is still filled in.
        if (repayRsp.repayStatus == 0) {
            resultImage.setImageResource(ResourceIdUtils.getResourceID(this, getPackageName(), "drawable", "sdk_repayment_result_for_process"));
            bankStateView.setText("银行处理中");
            bankStateTextView.setText("还款成功");
            if (!TextUtils.isEmpty(repayRsp.accDes)) {
                hintView.setText(repayRsp.accDes);
            }
        } else if (repayRsp.repayStatus == 1) {
            resultImage.setImageResource(ResourceIdUtils.getResourceID(this, getPackageName(), "drawable", "sdk_repayment_result_for_success"));
            bankStateView.setText("银行处理成功");
            bankStateTextView.setTextColor(getResources().getColor(ResourceIdUtils.getResourceID(this, getPackageName(), "color", "text_add998")));
            bankStateTextView.setText("还款成功");
            bankStateTextView.setTextColor(getResources().getColor(ResourceIdUtils.getResourceID(this, getPackageName(), "color", "text_add998")));
            if (!TextUtils.isEmpty(repayRsp.accDes)) {
                // On success, accDes is read as a timestamp in MMddHHmmss rather than shown raw,
                // so "0315142530" becomes "03-15 14:25".
                String timeFormat = DateUtils.formatStringToString(repayRsp.accDes, "MMddHHmmss", "MM-dd HH:mm");
                hintView.setText(timeFormat);
                hintView.setTextColor(getResources().getColor(ResourceIdUtils.getResourceID(this, getPackageName(), "color", "text_add998")));
            }
        } else if (repayRsp.repayStatus == 2) {
            resultImage.setImageResource(ResourceIdUtils.getResourceID(this, getPackageName(), "drawable", "sdk_repayment_result_for_failed"));
            bankStateView.setText("银行处理失败");
            bankStateTextView.setText("还款失败");
            // The failure branch colors the status text and the hint with text_f96268, while the
            // success branch uses text_add998.
            bankStateTextView.setTextColor(getResources().getColor(ResourceIdUtils.getResourceID(this, getPackageName(), "color", "text_f96268")));
            if (!TextUtils.isEmpty(repayRsp.accDes)) {
                hintView.setText(repayRsp.accDes);
                hintView.setTextColor(getResources().getColor(ResourceIdUtils.getResourceID(this, getPackageName(), "color", "text_f96268")));
            }
        }
        // txnTime has no seconds, so it is parsed with MMddHHmm: "03151425" becomes "03-15 14:25".
        if (!TextUtils.isEmpty(repayRsp.txnTime)) {
            String timeFormat = DateUtils.formatStringToString(repayRsp.txnTime, "MMddHHmm", "MM-dd HH:mm");
            timeView.setText(timeFormat);
        }
    }

    @Override
    public int intiLayout() {
        return ResourceIdUtils.getResourceID(CCRepaymentResultActivity.this, getPackageName(), "layout", "sdk_activity_cretid_repayment_result");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_tv) {
            // Tracked activities are cleared before the card list opens, so the earlier repayment
            // screens are not left below it.
            ActivityManager.getInstance().killAllActivity();
            openActivity(CCCreditCardListActivity.class);
        }
    }

    @Override
    public void dataSuccess(String respData) {
        // Message.obtain reuses a pooled message. arg1 = 1 tells the handler that obj holds the
        // raw response string.
        Message msg = Message.obtain();
        msg.obj = respData;
        msg.arg1 = 1;
        handler.sendMessage(msg);
    }

    @Override
    public void dataFailed(ResponseBase resp) {
        // arg1 = 2 marks failure, and obj then carries the ResponseBase so the handler can show
        // its description.
        Message msg = Message.obtain();
        msg.obj = resp;
        msg.arg1 = 2;
        handler.sendMessage(msg);
    }

    /**
     * A Handler created without an explicit Looper is bound to the thread that builds the
     * activity, so callbacks from other threads reach the views on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any loading dialog kept in buildBean is dismissed before either result is handled.
            if (buildBean != null && buildBean.dialog.isShowing()) {
                buildBean.dialog.dismiss();
            }
            switch (msg.arg1) {
                case 1:
                    String result = (String) msg.obj;
                    LogUtil.v(TAG, "reqInter=" + interfaceName + "|" + result, isShowLog);
                    if (!TextUtils.isEmpty(interfaceName)) {
                        if ("UpRepayCardList".equals(interfaceName)) {

                        }
                    } else {
                        showToast("接口名称为空");
                    }
                    break;
                case 2:
                    ResponseBase resp = (ResponseBase) msg.obj;
                    LogUtil.v(TAG, "onFailed 响应|reqInter=" + interfaceName + "|" + resp.toString(), isShowLog);
                    // The failure description stays on screen for 1000 ms.
                    showToast(resp.getRespDesc(), 1000);
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityManager.getInstance().killAllActivity();
            openActivity(CCCreditCardListActivity.class);
            // Returning true consumes the back key, so the default finish does not run after the
            // redirect.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

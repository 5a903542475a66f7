/*
 * After a successful payment, shows the paid amount and, after a 1500 ms delay, sends a request
 * through UIMDataUtils.goFlashRecharge for the same order. onCreate runs initView, then
 * initIntent, then schedules the request, so the views and the card, amount and order fields are
 * filled before the request map is built. On success the amount, order number, card JSON and
 * FlashRechargeResponse go to GoFlashRechargeActivity; on error the message is shown and the user
 * returns to NFC_UIMHomeActivity.
 */
package com.bradafen.yufunfc_uim.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.bradafen.yufunfc_uim.R;
import com.bradafen.yufunfc_uim.base.BaseActivity;
import com.bradafen.yufunfc_uim.model.bean.responseBean.CardInfoResponse;
import com.bradafen.yufunfc_uim.model.bean.responseBean.FlashRechargeResponse;
import com.bradafen.yufunfc_uim.model.bean.responseBean.PaymentResultResponse;
import com.bradafen.yufunfc_uim.util.UIMDataUtils;

import java.util.HashMap;
import java.util.Map;

public class RechargeSuccessActivity extends BaseActivity {

    /**
     * mAmt stays a string and is sent unchanged as the money parameter; mCardInfo is the raw card
     * JSON that is forwarded to the next screen.
     */
    private String mOkstr,mAmt,mCardInfo,mOrderNo;
    private CardInfoResponse mCardInfoResponse;
    private PaymentResultResponse mPaymentResultResponse;

    private TextView mTitle;
    private TextView mPaymentAmount;

    private SharedPreferences mSharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_recharge_success);
        mSharedPreferences = getSharedPreferences("uim",MODE_PRIVATE);
        initView();
        initIntent();
        // The Handler is created on the main thread, so run executes there after 1500 ms, by which
        // time initIntent has set mCardInfoResponse, mAmt and mOrderNo.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goFlashRecharge();
            }
        },1500);
    }

    private void goFlashRecharge() {
        Map<String,Object> map = new HashMap<>();
        map.put("appsid",mCardInfoResponse.getAppsid());
        map.put("citycode",mCardInfoResponse.getCitycode());
        map.put("money",mAmt);
        map.put("cmoney",mCardInfoResponse.getWmoney());
        map.put("step","0");
        map.put("orderNo",mOrderNo);
        showDialog();
        // Both callbacks close the dialog shown just above and then finish this activity, so it
        // never stays open after the request answers.
        UIMDataUtils.goFlashRecharge(RechargeSuccessActivity.this, gson, map, new UIMDataUtils.FlashRechargeCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                //圈存成功
                dissmissDialog();
                // The callback passes data as Object, so the success payload is cast to
                // FlashRechargeResponse and the error payload to String.
                FlashRechargeResponse flashRechargeResponse = (FlashRechargeResponse) data;
                Intent rechargeSuccessActivity = new Intent(RechargeSuccessActivity.this, GoFlashRechargeActivity.class);
                rechargeSuccessActivity.putExtra("money",mAmt);
                rechargeSuccessActivity.putExtra("orderNo",mOrderNo);
                rechargeSuccessActivity.putExtra("cardInfo",mCardInfo);
                rechargeSuccessActivity.putExtra("flashRecharge",flashRechargeResponse);
                startActivity(rechargeSuccessActivity);
                finish();
            }

            @Override
            public void onError(Object data) {
                dissmissDialog();
                String error = (String) data;
                showToast(error);
                //圈存失败
                Intent rechargeFailureActivity = new Intent(RechargeSuccessActivity.this, NFC_UIMHomeActivity.class);
                startActivity(rechargeFailureActivity);
                finish();
            }
        });
    }

    private void initIntent() {
        // The amount comes from the okstr JSON when the extra is present; otherwise it falls back
        // to the money value stored in the uim preferences.
        if(getIntent().hasExtra("okstr")) {
            mOkstr = getIntent().getStringExtra("okstr");
            mPaymentResultResponse = gson.fromJson(mOkstr, PaymentResultResponse.class);
            mAmt = mPaymentResultResponse.getAmt();
        } else {
            mAmt = mSharedPreferences.getString("money","");
        }
        // mAmt has to be an integer string here, because Integer.parseInt throws
        // NumberFormatException on anything else, including the empty default.
        mPaymentAmount.setText("付款金额 : ¥"+ changeF2Yuan(Integer.parseInt(mAmt)) +"元");
        // Card info and order number are always read from preferences, whichever source supplied
        // the amount.
        mCardInfo = mSharedPreferences.getString("cardInfo","");
        mCardInfoResponse = gson.fromJson(mCardInfo, CardInfoResponse.class);
        mOrderNo =mSharedPreferences.getString("orderNo","");

    }

    private void initView() {
        mTitle = (TextView)findViewById(R.id.tv_title);
        mPaymentAmount = (TextView)findViewById(R.id.payment_amount);
        mTitle.setText("支付结果");
    }
}

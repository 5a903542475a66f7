/*
 * Shows an order passed in as a PayDistribution extra, and when the pay button is tapped, sends a
 * create-order request built from it. On a success code it saves the order number and the amount
 * in fen to the "uim" preferences. It then starts the payment SDK with fields from the server
 * response and finishes. The back icon ends the process with the business type as exit code, while
 * the back key only finishes the activity.
 */
package com.bradafen.yufunfc_uim.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privodex.utils.ConstantsInner;
import com.privodex.utils.SDKUtils;
import com.bradafen.common.bean.ResponseBean;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.yufunfc_uim.R;
import com.bradafen.yufunfc_uim.base.BaseActivity;
import com.bradafen.yufunfc_uim.interfaces.RequestCallBackImpl;
import com.bradafen.yufunfc_uim.model.bean.PayDistribution;
import com.bradafen.yufunfc_uim.model.bean.requestBean.CreateOrderRequest;
import com.bradafen.yufunfc_uim.model.bean.responseBean.UIMOrderResponse;

/**
 * 上送订单信息
 */
public class UIMOrderActivity extends BaseActivity implements View.OnClickListener {
    private TextView etcsdk_ordertime;
    private TextView etcsdk_money;
    private TextView etcsdk_ordernum;
    private ImageView btn_return;
    private TextView tvTitle;
    private Button fk_etc_paybtn;
    private CreateOrderRequest createRequest;
    /**
     * Read from the "paydist" extra; it stays 0 when none is given and serves as the exit status
     * of the back icon.
     */
    private int businessType;
    private PayDistribution payDistribution;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uim_order);
        initViews();
    }

    private void initViews() {
        etcsdk_ordertime = (TextView) findViewById(R.id.etcsdk_ordertime);
        etcsdk_money = (TextView) findViewById(R.id.etcsdk_money);
        etcsdk_ordernum = (TextView) findViewById(R.id.etcsdk_ordernum);
        btn_return = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        fk_etc_paybtn = (Button) findViewById(R.id.fk_etc_paybtn);

        btn_return.setOnClickListener(this);
        fk_etc_paybtn.setOnClickListener(this);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("下单成功");

        // The fields are filled only if the extra exists and deserializes to non-null; otherwise
        // the views keep their layout defaults.
        if (getIntent().hasExtra("paydist")) {
            payDistribution = (PayDistribution) getIntent().getSerializableExtra("paydist");
            if (payDistribution != null) {
                businessType = payDistribution.getBussnessType();
                etcsdk_ordertime.setText(payDistribution.getOrderDate());
                etcsdk_money.setText(payDistribution.getMerchantOrderAmt() + "元");
                etcsdk_ordernum.setText(payDistribution.getOrderNo());
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // System.exit ends the whole process, not just this activity, with businessType as the
            // status.
            System.exit(businessType);
        } else if (id == R.id.fk_etc_paybtn) {
            requestOrderData();
        }
    }

    private void requestOrderData() {
        // When payDistribution is null, the request goes out with only the device id and message
        // type set.
        createRequest = new CreateOrderRequest(getDeviceId_2(), "CreateOrderSign.Req");
        if (payDistribution != null) {
            //额外添加的商户号
            createRequest.setMerchantInfoRecordId(payDistribution.getMerNo());
            //商品类型添加
            createRequest.setGoodsType(getGoodsType());
            createRequest.setMerchantOrderId(payDistribution.getOrderNo());
            // The order amount is sent converted from yuan to fen.
            createRequest.setMerchantOrderAmt("" + changeY2Fen(payDistribution.getMerchantOrderAmt()));
            createRequest.setPhoneNum(payDistribution.getPhoneNo());
            createRequest.setMerchantOrderAmt("" + changeY2Fen(payDistribution.getMerchantOrderAmt()));
        }
        String requestJson = gson.toJson(createRequest);
        Log.e("TAG", "制单请求" + requestJson);
        // Both callbacks dismiss the dialog before reporting, whether the request fails or a
        // response is parsed.
        doRequestForOrder(true, requestJson, new RequestCallBackImpl(this) {
            @Override
            public void onError(ResponseBean bean) {
                super.onError(bean);
                dissmissDialog();
                showToast(bean.getRetMsg());
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                dissmissDialog();
                Log.e("TAG", "置单结果:" + result);
                UIMOrderResponse response = gson.fromJson(result, UIMOrderResponse.class);
                if (response != null) {
                    //判断返回值
                    if (response.getRespCode().contains("0000000")) {
                        //保存订单号和金额
                        SharedPreferences sharedPreferences = getSharedPreferences("uim", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("orderNo", payDistribution.getOrderNo());
                        // Stores the amount in fen, for example "12.5" becomes 1250. Math.round
                        // keeps float error from cutting a value one fen short.
                        editor.putString("money", Math.round(Float.parseFloat(payDistribution.getMerchantOrderAmt()) * 100) + "");
                        editor.commit();
                        //跳转支付
                        goPay(response);
                    } else {
                        Log.e("TAG", "特殊情况");
                        showToast(response.getRespDesc());
                    }
                }
            }
        });
    }

    /**
     * 支付跳转
     */
    private void goPay(UIMOrderResponse response) {
        // All four response fields are required. A null one logs and returns, leaving this
        // activity open without starting payment.
        String merName = response.getMerchantId();
        if (merName == null) {
            Log.e("TAG", "商户号不能为空");
            return;
        }

        String orderId = response.getOrderNo();
        if (orderId == null) {
            Log.e("TAG", "订单号不能为空");
            return;
        }
        String userName = response.getPhoneNum();
        if (userName == null) {
            Log.e("TAG", "用户名不能为空");
            return;
        }

        String userId = response.getUserId();
        if (userId == null) {
            Log.e("TAG", "userId不能为空");
            return;
        }

        // The payment endpoint and both keys are set on ConstantsInner before startSDK is called.
        ConstantsInner.setHttpUrl(NetAddressURL.PAY_HTTP_URL);
        ConstantsInner.setPSGKey(NetAddressURL.PSG_PUBLIC_KEY);
        ConstantsInner.setSDKKey(NetAddressURL.SDK_PUBLIC_KEY);
        // The phone number is passed for both user-name positions, and the activity closes once
        // the SDK is started.
        SDKUtils.startSDK(getPackageName(), this, merName, orderId, userName, userName, "2", userId, "", "");
        finish();
    }

    /**
     * 获取商品的类型
     */
    private String getGoodsType() {
        String goodType = null;
        if (payDistribution.getMerNo() != null) {
            if (payDistribution.getMerNo().equals("006") || payDistribution.getMerNo().equals("008") || payDistribution.getMerNo().equals("009")
                    || payDistribution.getMerNo().equals("010") || payDistribution.getMerNo().equals("013")) {
                goodType = "012";
            } else if (payDistribution.getMerNo() != null && payDistribution.getMerNo().equals("011")) {
                goodType = "105";
            } else if ((payDistribution.getMerNo() != null && payDistribution.getMerNo().equals("012"))) {
                goodType = "106";
            } else if ((payDistribution.getMerNo() != null && payDistribution.getMerNo().equals("020"))) {
                goodType = "002";
            }
        }
        return goodType;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key only finishes this activity, unlike the back icon, which ends the process.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows the details of a scanned POS transaction passed in through the intent, and sends the
 * confirm button to either a coupon picker or the pay-type chooser. onCreate reads the PosRequest
 * and an entry-point string, fills the labels, then starts an asynchronous coupon lookup whose
 * callbacks set hasCoupons. onClick later reads that flag, so a tap made before the lookup answers
 * sees false and goes straight to pay-type selection. Both the return button and the back key set
 * isCanclePay before closing the screen.
 */
package com.bradafen.wallet.card;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.entity.CoupansRequest;
import com.bradafen.wallet.entity.CouponsListResponce;
import com.bradafen.wallet.pay.FKChoosePayTypeActivity;
import com.bradafen.wallet.request.entity.PosRequest;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.MoneyUtils;

public class FKPosScanDetialActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fk_saoma_fukuan)
    private Button payButton;
    String amount;

    /**
     * Set only when the intent carries a "posRequest" extra; the labels, the coupon lookup and the
     * confirm button all read their values from it.
     */
    private PosRequest posRequest;
    private String qufens;//入口标识
    @ViewInject(R.id.saoma_xinxi_type)
    private TextView typeText;
    @ViewInject(R.id.saoma_xinxi_money)
    private TextView moneyText;
    @ViewInject(R.id.saoma_xinxi_name)
    private TextView merchantNameText;
    @ViewInject(R.id.saoma_xinxi_liushui)
    private TextView referNoText;
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    /**
     * Written only by the coupon lookup callbacks. It is true just when a success reply carries a
     * non-empty coupon list, false on any other outcome, and false by default before any reply
     * arrives.
     */
    private boolean hasCoupons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_saoma_xinxi);
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        if (getIntent().hasExtra("posRequest")) {
            posRequest = (PosRequest) getIntent().getExtras().getSerializable("posRequest");
        }

        if (getIntent().hasExtra("qufens")) {
            qufens = getIntent().getStringExtra("qufens");
        }
        if (posRequest != null) {
            // A transaction type of "1" switches the title and button to refund wording; any other
            // value gets payment wording.
            if (posRequest.getTranType().equals("1")) {
                tvTitle.setText("POS退款");
                payButton.setText("确认退款");
            } else {
                tvTitle.setText("POS付款");
                payButton.setText("确认付款");
            }
            typeText.setText(posRequest.getFlagName());
            // The amount string is parsed as a float and turned back into text before formatting,
            // so "12.50" reaches MoneyUtils.format as "12.5".
            amount =MoneyUtils.format( "" + Float.valueOf(posRequest.getTranAmt()));
            moneyText.setText( amount + "元");
            merchantNameText.setText(posRequest.getMerName());
            referNoText.setText(posRequest.getReferNo());
        }
        checkCoupons();
    }

    @Override
    @OnClick({R.id.fk_saoma_fukuan, R.id.btn_return})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                // Marks the exit as a cancellation in the inherited isCanclePay flag before
                // mfinish closes the screen; the back key does the same.
                isCanclePay = true;
                mfinish();
                break;
            case R.id.fk_saoma_fukuan:
                Bundle bundle = new Bundle();
                // The next screen receives a fixed "capture_activity" entry tag, the raw
                // unformatted amount and the whole PosRequest.
                bundle.putString("qufens", "capture_activity");
                bundle.putString("money", posRequest.getTranAmt());
                bundle.putSerializable("posRequest", posRequest);
                // Coupons are offered only for non-refund transactions. A null type, or any type
                // other than "1", with coupons available opens CardCouponsActivity flagged as a
                // card payment, while refunds and users without coupons go directly to
                // FKChoosePayTypeActivity.
                if (hasCoupons && (posRequest.getTranType() == null || !posRequest.getTranType().equals("1"))) {
                    bundle.putBoolean("isCardPay", true);
                    openActivity(CardCouponsActivity.class, bundle);
                } else {
                    openActivity(FKChoosePayTypeActivity.class, bundle);
                }

                break;
            default:
                break;
        }
    }


    //查询卡券信息
    private void checkCoupons() {
        // Asks for the user's coupons with status "1" at this merchant, sending the transaction
        // amount as the usage requirement.
        CoupansRequest request = new CoupansRequest();
        request.setStatus("1");
        request.setUserId(getLoginUserIds());
        request.setMerNo(posRequest.getMerchantId());
        request.setUseRequired(posRequest.getTranAmt());
        String reqString = gson.toJson(request);
        // The dialog opened here is dismissed in each of the four callbacks, whichever way the
        // request ends.
        baseShowDialog();
        LogUtils.i("TAG", "FKPosScanDetialActivity---req" + reqString);
        new RequestTask(new ActivityCallback(FKPosScanDetialActivity.this) {
            @Override
            public void setOKData(String body) {
                baseDissmissDialog();
                LogUtils.i("TAG", "FKPosScanDetialActivity---rsp" + body);
                CouponsListResponce response = gson.fromJson(body, CouponsListResponce.class);
                // Success needs the code "0000000" and at least one coupon; a "0000000" reply with
                // an empty list still leaves hasCoupons false.
                if (response != null && response.getRespCode().equals("0000000") && response.getCouponUserList().size() > 0) {
                    hasCoupons = true;
                } else {
                    hasCoupons = false;
                }
            }


            @Override
            public void setNoData(String body) {
                baseDissmissDialog();
                hasCoupons = false;
            }


            @Override
            public void setConnectDesc(String body) {
                baseDissmissDialog();
                hasCoupons = false;
            }

            @Override
            public void setErrorData(String respCode, String info) {
                baseDissmissDialog();
                hasCoupons = false;
            }
        }).execute(reqString);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the return button: it flags the cancellation, closes the screen and
        // consumes the key event.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            isCanclePay = true;
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

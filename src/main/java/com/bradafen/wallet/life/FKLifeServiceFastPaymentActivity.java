/*
 * Shows one bill received from the previous screen and forwards it to payment-type selection.
 * initIntent reads the charge type, area code and a serialized PaymentQueryRsp from the intent. It
 * picks the title from the charge type and fills the amount, company and code fields. The pay
 * button passes the same three values on, under partly different keys.
 */
package com.bradafen.wallet.life;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.pay.FKChoosePayTypeActivity;
import com.bradafen.wallet.response.entity.PaymentQueryRsp;
import com.bradafen.wallet.utils.MoneyUtils;

/**
 * 快速缴费
 */
public class FKLifeServiceFastPaymentActivity extends BaseActivity implements View.OnClickListener {

    private String areaCode, regionType;
    @ViewInject(R.id.listnext_money)
    private TextView amountText;// 账单金额
    @ViewInject(R.id.listnext_gongsitv)
    private TextView companyText;// 服务公司
    @ViewInject(R.id.listnext_bianma)
    private TextView codeText;// 缴费编码
    private PaymentQueryRsp paymentQuery;
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_shuidianmei_jiaofelist_next);
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        initIntent();
    }

    private void initIntent() {
        regionType = getIntent().getStringExtra("qufensdm");
        areaCode = getIntent().getStringExtra("quhao");
        paymentQuery = (PaymentQueryRsp) getIntent().getSerializableExtra("item");
        // regionType must be non-null because equals is called on it. "WC" and "EC" each select
        // their own title, and every other value falls back to the third title.
        if (regionType.equals("WC")) {
            tvTitle.setText(R.string.sdm_sfjiaofei);
        } else if (regionType.equals("EC")) {
            tvTitle.setText(R.string.sdm_dfjiaofei);
        } else {
            tvTitle.setText(R.string.sdm_trqjiaofei);
        }
        // Each field is filled only when its value is present; otherwise the layout's default text
        // remains. For example, a null charge key leaves codeText untouched.
        if (paymentQuery != null) {
            if (paymentQuery.getPayAmount() != null) {
                // The amount is passed to MoneyUtils.formatAmount through its toString form.
                amountText.setText(MoneyUtils.formatAmount(paymentQuery.getPayAmount().toString()));
            }
            if (paymentQuery.getChargeCustomName() != null) {
                companyText.setText("" + paymentQuery.getChargeCustomName());
            }
            if (paymentQuery.getChargeKey() != null) {
                codeText.setText("缴费编码: " + paymentQuery.getChargeKey());
            }
        }
    }

    @Override
    @OnClick({R.id.btn_return, R.id.sdm_zhifubtn})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_return) {
            mfinish();
        } else if (id == R.id.sdm_zhifubtn) {
            Bundle bundle = new Bundle();
            // The keys differ from the incoming ones ("item" becomes "items" and "qufensdm"
            // becomes "qufens"), so the receiving activity must read these names.
            bundle.putSerializable("items", paymentQuery);
            bundle.putString("qufens", regionType);
            bundle.putString("quhao", areaCode);
            openActivity(FKChoosePayTypeActivity.class, bundle);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:  //返回键
                // The back key is consumed by returning true after closing; all other keys keep
                // their default handling.
                mfinish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }
}

/*
 * Displays the result of a card upgrade using data passed in through intent extras. onCreate
 * inflates the layout, injects the views and reads the upgrade response and the VIP bean. It then
 * writes the formatted original amount, actual amount and fee, plus a fee label built from the
 * rate, into the screen. Card numbers replace the layout text only when they are non-empty. Either
 * button or the back key closes the screen through mfinish.
 */
package com.bradafen.wallet.fukavip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.entity.FukaVipBean;
import com.bradafen.wallet.response.entity.VIPFukaUpgradeRsp;
import com.bradafen.wallet.utils.MoneyUtils;

public class FKFukaVipSuccesslActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.initial_money_tv)
    private TextView initialMoneyView;
    @ViewInject(R.id.vip_success_total_tv)
    private TextView totalView;
    @ViewInject(R.id.vip_success_servicefee)
    private TextView serviceFeeLabel;
    @ViewInject(R.id.vip_success_servicefee_tv)
    private TextView serviceFeeView;
    @ViewInject(R.id.vip_success_normalcard_tv)
    private TextView outCardView;
    @ViewInject(R.id.vip_success_fukavip_tv)
    private TextView inCardView;
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    /**
     * Read from the extras in onCreate, and every figure on the screen comes from it.
     */
    VIPFukaUpgradeRsp upgradeRsp;
    FukaVipBean fukaVipBean;

    /**
     * Both ids are bound by xUtils, and each one simply finishes the screen.
     */
    @OnClick({R.id.btn_return,R.id.f_wallet_applyfor_virtual_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
            case R.id.f_wallet_applyfor_virtual_btn:
                mfinish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_fukavip_success_layout);
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("卡升级");
        // This expects the starting intent to carry Serializable values of these types under these
        // exact keys.
        upgradeRsp = (VIPFukaUpgradeRsp)getIntent().getExtras().getSerializable("vipFukaUpgradeRsp");
        fukaVipBean = (FukaVipBean)getIntent().getExtras().getSerializable("vipBean");

        // Each amount passes through MoneyUtils.formatAmount, so the response supplies raw values
        // and formatting happens only here.
        initialMoneyView.setText(MoneyUtils.formatAmount(upgradeRsp.getTransAmount()));
        totalView.setText(MoneyUtils.formatAmount(upgradeRsp.getActualAmount()));
        // The rate is concatenated unformatted before a percent sign, so a rate of 0.6 ends the
        // label with "0.6%)".
        serviceFeeLabel.setText("服务费(费率"+upgradeRsp.getFeeRate()+"%)");
        serviceFeeView.setText(MoneyUtils.formatAmount(upgradeRsp.getFee()));
        // A null or empty card number leaves the layout's default text in place.
        if(!TextUtils.isEmpty(upgradeRsp.getOutCardNo())){
            outCardView.setText(upgradeRsp.getOutCardNo());
        }
        if(!TextUtils.isEmpty(upgradeRsp.getInCardNo())){
            inCardView.setText(upgradeRsp.getInCardNo());
        }
    }





    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true after mfinish keeps the default back behavior from running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

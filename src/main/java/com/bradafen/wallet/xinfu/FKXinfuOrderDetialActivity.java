/*
 * Shows the details of one recharge record passed in the "item" extra. onCreate maps the status
 * code to a label, formats the card number and the money amounts with a yuan prefix, shows the
 * balance row only when the balance is non-zero, and picks a date pattern from the length of the
 * transaction time.
 */
package com.bradafen.wallet.xinfu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.response.entity.ThreeAccountRechargeRecordItem;
import com.bradafen.wallet.utils.CardNoUtils2;
import com.bradafen.wallet.utils.BankCardUtils;
import com.bradafen.wallet.utils.DateUtils2;
import com.bradafen.wallet.utils.MoneyUtils;

/**
 * show recharge order detail
 */
public class FKXinfuOrderDetialActivity extends BaseActivity implements
        View.OnClickListener {

    @ViewInject(R.id.detial_status)
    private TextView detialStatusTextView;

    @ViewInject(R.id.detial_money)
    private TextView detialMoneyTextView;

    @ViewInject(R.id.fuka_no_tv)
    private TextView fukaNoTextView;

    @ViewInject(R.id.recharge_money)
    private TextView rechargeMoneyTextView;

    @ViewInject(R.id.recharge_fee)
    private TextView rechargeFeeTextView;

    @ViewInject(R.id.xinfu_balance)
    private TextView xinfuBalanceTextView;

    @ViewInject(R.id.recharge_order_id)
    private TextView rechargeOrderIdTextView;

    @ViewInject(R.id.recharge_date)
    private TextView rechargeDateTextView;

    @ViewInject(R.id.recharge_money_layout)
    private RelativeLayout rechargeMoneyLayout;

    @ViewInject(R.id.recharge_fee_layout)
    private RelativeLayout rechargeFeeLayout;

    @ViewInject(R.id.xinfu_balance_layout)
    private RelativeLayout xinfuBalanceLayout;

    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    private ThreeAccountRechargeRecordItem rechargeRecord;
    /**
     * Read from the optional "type" extra, defaulting to 0; nothing else in this page uses it.
     */
    int type;

    @Override
    @OnClick({R.id.btn_return})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                mfinish();
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_xinfu_order_detial);
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("详情");

        if (getIntent().hasExtra("type")) {
            type = getIntent().getExtras().getInt("type");
        }
        // No hasExtra check here: the caller must put a ThreeAccountRechargeRecordItem under
        // "item", or the lines below fail.
        rechargeRecord = (ThreeAccountRechargeRecordItem) getIntent()
                .getExtras().getSerializable("item");
        // The card number goes through getStringBankNo and then formBankCard, the same pipeline
        // the info page uses for its first display.
        fukaNoTextView.setText(BankCardUtils.formBankCard(CardNoUtils2
                .getStringBankNo(this.rechargeRecord.getYfcardNo())));
        if (!TextUtils.isEmpty(this.rechargeRecord.getTransStatus())) {
            // Only "01", "02" and "03" set a label; an empty or other status leaves the view's
            // layout text.
            if ("01".equals(rechargeRecord.getTransStatus())) {
                detialStatusTextView.setText("失败");
            } else if ("02".equals(rechargeRecord.getTransStatus())) {
                detialStatusTextView.setText("成功");
            } else if ("03".equals(rechargeRecord.getTransStatus())) {
                detialStatusTextView.setText("处理中");
            }
        }

        this.rechargeMoneyLayout.setVisibility(View.VISIBLE);
        // Concatenating with "" turns the numeric amount into the string formatAmount expects;
        // "¥\t" puts a tab between the symbol and the number.
        rechargeMoneyTextView.setText("¥\t" + MoneyUtils.formatAmount("" + rechargeRecord.getTotalAmount()));
        this.rechargeFeeLayout.setVisibility(View.VISIBLE);
        this.rechargeFeeTextView.setText("¥\t" + MoneyUtils.formatAmount("" + rechargeRecord.getFee()));
        rechargeOrderIdTextView.setText(this.rechargeRecord.getOrderId());
        detialMoneyTextView.setText("¥\t" + MoneyUtils.formatAmount("" + rechargeRecord.getAmount()));
        // A balance of exactly 0 hides the row, so a record whose real balance is zero shows no
        // balance at all.
        if (rechargeRecord.getBalance() != 0) {
            xinfuBalanceLayout.setVisibility(View.VISIBLE);
            xinfuBalanceTextView.setText("¥\t" + MoneyUtils.formatAmount("" + rechargeRecord.getBalance()));
        } else {
            xinfuBalanceLayout.setVisibility(View.GONE);
        }

        // Chooses the input pattern by length: 14 characters parse with seconds, 12 without
        // seconds, and any other length is parsed as date only; transTime must not be null.
        if (rechargeRecord.getTransTime().length() == 14) {
            rechargeDateTextView.setText(DateUtils2.formatStringToString(
                    rechargeRecord.getTransTime(), "yyyyMMddHHmmss",
                    "yyyy年MM月dd日  HH:mm:ss"));
        } else if (rechargeRecord.getTransTime().length() == 12) {
            rechargeDateTextView.setText(DateUtils2.formatStringToString(
                    rechargeRecord.getTransTime(), "yyyyMMddHHmm",
                    "yyyy年MM月dd日  HH:mm"));
        } else {
            // Any length other than 12 or 14 falls here; for example, an 8-character value shows
            // only year, month and day.
            rechargeDateTextView.setText(DateUtils2.formatStringToString(
                    rechargeRecord.getTransTime(), "yyyyMMdd",
                    "yyyy年MM月dd日"));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

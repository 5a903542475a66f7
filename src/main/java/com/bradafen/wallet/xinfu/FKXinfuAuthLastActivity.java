/*
 * Handles the final activation step for an account that has already been opened. It shows the
 * chosen bank card, the new e-account number from the Intent and a one-cent transfer hint. The
 * activate button sends the e-account number and always opens the result page, carrying whether
 * the response code was 0000000. The "source" extra decides whether back reopens the verification
 * screen, with the same extras it reads, or just closes this one.
 */
package com.bradafen.wallet.xinfu;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.api.ThreeAccountRequests;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.response.entity.NewThreeAccountFromOneRsp;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.response.entity.ThreeAccountInfoRsp;
import com.bradafen.wallet.response.entity.ThreeCardSupportBankListRspItem;

/**
 * 信福通激活
 */
public class FKXinfuAuthLastActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    @ViewInject(R.id.xinfu_auth_last_bank1_bankname)
    private TextView lastBank1NameView;
    @ViewInject(R.id.xinfu_auth_last_bank1_banktype)
    private TextView lastBank1TypeView;
    @ViewInject(R.id.xinfu_auth_last_bank1_bankno)
    private TextView lastBank1NoView;

    @ViewInject(R.id.xinfu_auth_last_bank2_bankname)
    private TextView lastBank2NameView;
    @ViewInject(R.id.xinfu_auth_last_bank2_banktype)
    private TextView lastBank2TypeView;
    @ViewInject(R.id.xinfu_auth_last_bank2_bankno)
    private TextView lastBank2NoView;

    @ViewInject(R.id.xinfu_dialog_wait_active)
    private TextView waitActiveView;
    @ViewInject(R.id.xinfu_auth_last_bank_hint)
    private TextView lastBankHintView;

    /**
     * The e-account number from the "eaccno" extra. It is masked in showAccountInfo and sent for
     * activation, so it must be present with at least four characters.
     */
    String eAccountNo;
    String mobile;// 手机号
    /**
     * When it equals "1", back and the return button only close this screen. Otherwise they reopen
     * the verification screen.
     */
    String source;
    private NewThreeAccountFromOneRsp accountFromOneRsp;
    private ThreeAccountInfoRsp accountInfoRsp;
    private ThreeCardSupportBankListRspItem bankItem;

    /**
     * 尾号格式化
     */
    private String maskAccountNo(String aoo) {
        String end = aoo.substring(aoo.length() - 4, aoo.length());
        return "****" + end;
    }

    private void submitEAccount(String accountNo) {
        // On success, any parsed response leads to the result page. A failed call does nothing and
        // leaves the user here.
        ThreeAccountRequests.activateNewThreeAccount(accountNo, this, new ThreeAccountRequests.ThreeAccountCallback() {
            @Override
            public void onSuccess(String json) {
                ResponseBaseEntity rsp = gson.fromJson(json, ResponseBaseEntity.class);
                Bundle bundle = new Bundle();
                // The flag is false when the response is null or has any code other than 0000000.
                bundle.putBoolean("isSuccess", null != rsp && rsp.getRespCode().equals("0000000"));
                bundle.putSerializable("item", bankItem);
                openActivity(FKXinfuResultActivity.class, bundle);
                mfinish();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Uses the same mapping as the verification screen: "P5" and "P2" have their own labels, null
     * gives an empty string, and everything else gives the savings-card label.
     */
    private String accountTypeName(String num) {
        String typeName = "";
        if (null == num) {
            return typeName;
        }
        switch (num) {
            case "P5":
                typeName = "福卡";
                break;
            case "P1":
            default:
                typeName = "储蓄卡";
                break;
            case "P2":
                typeName = "信用卡";
                break;
        }
        return typeName;
    }

    private void showAccountInfo() {
        //银行1：选择的卡
        if (null != bankItem) {
            lastBank1NameView.setText(bankItem.getBankName());
            lastBank1TypeView.setText(accountTypeName(bankItem.getAccountType()));
            String target1 = maskAccountNo(bankItem.getAccountNo());
            // Unlike the verification screen, the masked number is shown without
            // BankCardUtils.formBankCard.
            lastBank1NoView.setText(target1);

            //提示
            String end = bankItem.getAccountNo().substring(bankItem.getAccountNo().length() - 4, bankItem.getAccountNo().length());
            String hintContent = "我们需要从您绑定的" + bankItem.getBankName() + "(" + end + ")储蓄卡转入1分钱到信福通账户，以完成激活";
            lastBankHintView.setText(hintContent);
        }


        //银行2,eaccno
        lastBank2NameView.setText("中信银行");
        // The second bank name and type are fixed text. Only its number comes from eAccountNo.
        lastBank2TypeView.setText("储蓄卡");
        String target2 = maskAccountNo(eAccountNo);
        lastBank2NoView.setText(target2);

    }

    @Override
    @OnClick({R.id.btn_return, R.id.auth_last_xinfutong, R.id.xinfu_dialog_wait_active})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.auth_last_xinfutong) {
            submitEAccount(eAccountNo);
        } else if (id == R.id.btn_return) {
            //正常进来
            if (!"1".equals(source)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", bankItem);
                if (null != accountInfoRsp) {
                    bundle.putSerializable("accountInfoRsp", accountInfoRsp);
                }

                // Uses the same keys that FKXinfuAuthActivity.onCreate reads, so that screen can
                // rebuild its state.
                bundle.putSerializable("newThreeAccountFromOneRsp", accountFromOneRsp);
                bundle.putString("mobile", mobile);
                openActivity(FKXinfuAuthActivity.class, bundle);
            }

            mfinish();
        } else if (id == R.id.xinfu_dialog_wait_active) {
            // The wait-to-activate link closes this screen without calling activation.
            mfinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_xinfu_auth_last_layout);
        ViewUtils.inject(this);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("激活信福通");

        // setFlags replaces the paint's whole flag set with only the underline flag.
        waitActiveView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        if (getIntent().hasExtra("source")) {
            source = getIntent().getExtras().getString("source");
        }
        if (getIntent().hasExtra("mobile")) {
            mobile = getIntent().getExtras().getString("mobile");
        }
        if (getIntent().hasExtra("eaccno")) {
            eAccountNo = getIntent().getExtras().getString("eaccno");
        }
        if (getIntent().hasExtra("item")) {
            bankItem = (ThreeCardSupportBankListRspItem) getIntent().getExtras().getSerializable("item");
        }
        if (getIntent().hasExtra("accountInfoRsp")) {
            accountInfoRsp = (ThreeAccountInfoRsp) getIntent().getExtras().getSerializable("accountInfoRsp");
        }
        if (getIntent().hasExtra("newThreeAccountFromOneRsp")) {
            accountFromOneRsp = (NewThreeAccountFromOneRsp) getIntent().getExtras().getSerializable("newThreeAccountFromOneRsp");
        }
        // Runs straight after the extras are read, so eAccountNo must already be set.
        showAccountInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //正常进来
            if (!"1".equals(source)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", bankItem);
                if (null != accountInfoRsp) {
                    bundle.putSerializable("accountInfoRsp", accountInfoRsp);
                }

                bundle.putSerializable("newThreeAccountFromOneRsp", accountFromOneRsp);
                bundle.putString("mobile", mobile);
                openActivity(FKXinfuAuthActivity.class, bundle);
            }
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

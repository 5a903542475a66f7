/*
 * Shows a bank card picked on an earlier screen, fills the name, ID number and mobile fields from
 * a lookup keyed by that card's number, and passes the edited details on to the auth screen.
 * onCreate reads the card and account-info extras and starts the lookup. The callback stores the
 * parsed response in accountFromOneRsp, which onClick requires before moving on and into which it
 * copies the edited name and ID. The return button and the hardware back key both open the bank
 * list screen with accountInfoRsp.
 */
package com.bradafen.wallet.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.api.ThreeAccountRequests;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.response.entity.NewThreeAccountFromOneRsp;
import com.bradafen.wallet.response.entity.ThreeAccountInfoRsp;
import com.bradafen.wallet.response.entity.ThreeCardSupportBankListRspItem;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.xinfu.FKXinfuAuthActivity;
import com.bradafen.wallet.xinfu.FKXinfuBankActivity;

public class FKAddBankInfoActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    @ViewInject(R.id.xinfu_auth_name_et)
    private EditText nameEdit;
    @ViewInject(R.id.xinfu_auth_idno_et)
    private EditText idNoEdit;
    @ViewInject(R.id.xinfu_auth_mobile_et)
    private EditText mobileEdit;

    @ViewInject(R.id.xinfu_auth_bank_bankimg)
    private ImageView bankImage;
    @ViewInject(R.id.xinfu_auth_bank_bankname)
    private TextView bankNameText;
    @ViewInject(R.id.xinfu_auth_bank_banktype)
    private TextView bankTypeText;
    @ViewInject(R.id.xinfu_auth_bank_bankno)
    private TextView bankNoText;

    /**
     * Null until a lookup response is parsed. It is set even when the response code is not the
     * success code, because the code is checked only after assignment.
     */
    private NewThreeAccountFromOneRsp accountFromOneRsp;
    private ThreeCardSupportBankListRspItem bankItem;
    private ThreeAccountInfoRsp accountInfoRsp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_xinfu_auth_bank_layout);
        ViewUtils.inject(this);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("激活信福通");

        // Without the "item" extra no lookup is sent, so accountFromOneRsp stays null and the
        // continue button only shows the network toast.
        if (getIntent().hasExtra("item")) {
            bankItem = (ThreeCardSupportBankListRspItem) getIntent().getExtras().getSerializable("item");
            if (bankItem != null) {
                if (!TextUtils.isEmpty(bankItem.getIconUrl())) {
                    Glide.with(this).load(bankItem.getIconUrl()).placeholder(0).into(bankImage);
                }
                if (!TextUtils.isEmpty(bankItem.getBankName())) {
                    bankNameText.setText(bankItem.getBankName());
                }
                if (!TextUtils.isEmpty(bankItem.getAccountType())) {
                    bankTypeText.setText(bankItem.getAccountType());
                }
                if (!TextUtils.isEmpty(bankItem.getAccountNo())) {
                    bankNoText.setText(maskBankNo(bankItem.getAccountNo()));
                }
                // The lookup is sent even when the account number is empty, with that value passed
                // as is.
                requestAccountFromOne(bankItem.getAccountNo());
            }
        }

        if (getIntent().hasExtra("accountInfoRsp")) {
            accountInfoRsp = (ThreeAccountInfoRsp) getIntent().getExtras().getSerializable("accountInfoRsp");
        }
    }

    /**
     * Keeps only the last four characters behind a fixed prefix, so "6222020012345678" gives "****
     * **** 5678". The input needs at least four characters, since the substring starts at length
     * minus four.
     */
    private String maskBankNo(String bankNo) {
        String endStr = bankNo.substring(bankNo.length()-4, bankNo.length());
        return "**** **** " + endStr;
    }


    private void requestAccountFromOne(final String cardNo) {
        ThreeAccountRequests.newThreeAccountFromOne(cardNo, this, new ThreeAccountRequests.ThreeAccountCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("xinfu", "doNewThreeAccountFromOne=" + result);
                accountFromOneRsp = gson.fromJson(result, NewThreeAccountFromOneRsp.class);
                // Fields are filled only for code "0000000". Any other code leaves them untouched,
                // although the response is already stored and onClick will accept it.
                if (accountFromOneRsp != null && accountFromOneRsp.getRespCode().equals("0000000")) {
                    if (!TextUtils.isEmpty(accountFromOneRsp.getBody().getMobile())) {
                        mobileEdit.setText(accountFromOneRsp.getBody().getMobile());
                    }
                    if (!TextUtils.isEmpty(accountFromOneRsp.getBody().getCstName())) {
                        nameEdit.setText(accountFromOneRsp.getBody().getCstName());
                        // A returned name is locked so the user cannot change it. An empty one
                        // leaves the field editable for manual entry, and the ID field below
                        // follows the same rule.
                        nameEdit.setEnabled(false);
                    } else {
                        nameEdit.setEnabled(true);
                    }
                    if (!TextUtils.isEmpty(accountFromOneRsp.getBody().getCtfno())) {
                        idNoEdit.setText(accountFromOneRsp.getBody().getCtfno());
                        idNoEdit.setEnabled(false);
                    } else {
                        idNoEdit.setEnabled(true);
                    }
                }
            }

            // A failure changes nothing, so if no earlier response arrived, the continue button
            // keeps showing the network toast.
            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Holds the text read from the mobile field at click time, which may differ from the number
     * the lookup returned.
     */
    String mobile;

    @Override
    @OnClick({R.id.xinfu_auth_bank_btn,R.id.btn_return})
    public void onClick(View v) {
        Class<?> classType = null;
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.xinfu_auth_bank_btn:
                if (accountFromOneRsp == null) {
                    showToast("网络异常,请稍后重试");
                    return;
                }

                mobile = mobileEdit.getText().toString();
                if (accountFromOneRsp.getBody() != null) {
                    // The edited name and ID are written back into the response body, so the next
                    // screen gets the user's values inside "newThreeAccountFromOneRsp". The mobile
                    // number travels as its own extra.
                    accountFromOneRsp.getBody().setCstName(nameEdit.getText().toString());
                    accountFromOneRsp.getBody().setCtfno(idNoEdit.getText().toString());
                }

                classType = FKXinfuAuthActivity.class;
                bundle.putString("mobile", mobile);
                bundle.putSerializable("item", bankItem);
                bundle.putSerializable("accountInfoRsp", accountInfoRsp);
                bundle.putSerializable("newThreeAccountFromOneRsp", accountFromOneRsp);
                break;
            case R.id.btn_return:
                classType = FKXinfuBankActivity.class;
                bundle.putSerializable("accountInfoRsp", accountInfoRsp);
                break;
            default:
                return;
        }
        // Both branches open the chosen screen and then call mfinish. Any other view id returns
        // before this point, so classType is never null here.
        openActivity(classType, bundle);
        mfinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the return button. Returning true stops the default back handling, while every
        // other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Class<?> classType = FKXinfuBankActivity.class;
            Bundle bundle = new Bundle();
            bundle.putSerializable("accountInfoRsp", accountInfoRsp);
            openActivity(classType, bundle);
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

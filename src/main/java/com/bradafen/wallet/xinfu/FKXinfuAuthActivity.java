/*
 * Drives the activation screen for a linked account: it shows the user's masked identity and card
 * data, sends an SMS verification code, and submits the open-account request. onCreate reads the
 * intent extras and calls fetchAccountFromOne, whose success fills the views through
 * showAccountInfo. The activate button opens showSmsDialog; its send link calls requestSmsCode,
 * which stores openAccountRsp, and its confirm button leads to submitAccountOpen. The fields
 * accountFromOneRsp, bankItem and openAccountRsp carry data between these steps, so a code must be
 * requested before the open request can be built. Both the back button and the return key go back
 * to FKXinfuBankActivity with accountInfoRsp.
 */
package com.bradafen.wallet.xinfu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.api.ThreeAccountRequests;
import com.bradafen.wallet.payment.WalletPageHelper;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.request.entity.NewThreeAccountDynPwdReq;
import com.bradafen.wallet.request.entity.NewThreeAccountOpenReq;
import com.bradafen.wallet.response.entity.NewThreeAccountFromOneRsp;
import com.bradafen.wallet.response.entity.ThreeAccountInfoRsp;
import com.bradafen.wallet.response.entity.ThreeCardOpenAccountRsp;
import com.bradafen.wallet.response.entity.ThreeCardSupportBankListRspItem;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.StringUtils;
import com.bradafen.wallet.utils.CardNoUtils2;
import com.bradafen.wallet.utils.BankCardUtils;
import com.bradafen.wallet.utils.CountDownHelper;
import com.bradafen.wallet.utils.NameMasker;

/**
 * 开通信福通（验证）
 */
public class FKXinfuAuthActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.xinfu_auth_person_name)
    private TextView personNameView;
    @ViewInject(R.id.xinfu_auth_person_idno)
    private TextView personIdnoView;
    @ViewInject(R.id.xinfu_auth_person_bank)
    private TextView personBankView;
    @ViewInject(R.id.xinfu_auth_person_bank_mobile)
    private TextView personMobileView;

    @ViewInject(R.id.xinfu_auth_bank1_bankname)
    private TextView bank1NameView;
    @ViewInject(R.id.xinfu_auth_bank1_banktype)
    private TextView bank1TypeView;
    @ViewInject(R.id.xinfu_auth_bank1_bankno)
    private TextView bank1NoView;

    @ViewInject(R.id.xinfu_auth_bank2_bankname)
    private TextView bank2NameView;
    @ViewInject(R.id.xinfu_auth_bank2_banktype)
    private TextView bank2TypeView;

    @ViewInject(R.id.xinfu_auth_bank_hint)
    private TextView bankHintView;

    /**
     * Holds the intent's "mobile" extra at first; each click later overwrites it with the masked
     * text of personMobileView, for example "138****5678".
     */
    String mobile;

    /*
     * sms code
     */
    EditText smsCodeEdit;
    /**
     * smsCodeEdit, smsHintView and countDown are created fresh on each showSmsDialog call and stay
     * null until the dialog is first opened.
     */
    TextView smsHintView;
    CountDownHelper countDown;
    /**
     * Filled from the intent extra and then replaced by the fetchAccountFromOne response;
     * submitAccountOpen and requestSmsCode read its body, so it must be non-null by then.
     */
    private NewThreeAccountFromOneRsp accountFromOneRsp;
    private ThreeAccountInfoRsp accountInfoRsp;
    /**
     * Card chosen on the previous screen; onCreate reads its account number with no null check, so
     * the "item" extra is required.
     */
    private ThreeCardSupportBankListRspItem bankItem;
    AlertView dialog;
    /**
     * Result of the last SMS request; its body is sent as the dynamic-password id when the account
     * is opened.
     */
    ThreeCardOpenAccountRsp openAccountRsp;


    /**
     * 尾号格式化
     */
    private String maskAccountNo(String aoo) {
        // Keeps the last four characters and prefixes four asterisks, so "6222000012345678"
        // becomes "****5678"; input shorter than four characters throws
        // StringIndexOutOfBoundsException.
        String end = aoo.substring(aoo.length() - 4, aoo.length());
        return "****" + end;
    }

    /**
     * Must run after requestSmsCode has set openAccountRsp, because the request reads
     * openAccountRsp.getBody() with no null check.
     */
    private void submitAccountOpen(String smsCode) {
        NewThreeAccountOpenReq req = new NewThreeAccountOpenReq(getDeviceId_2(),
                "NewThreeAccountOpenIntegration.Req");
        req.setUserId(getLoginUserIds());
        req.setCtfno(accountFromOneRsp.getBody().getCtfno());
        req.setCstname(accountFromOneRsp.getBody().getCstName());
        req.setMobile(accountFromOneRsp.getBody().getMobile());
        req.setBndaccno(bankItem.getAccountNo());
        req.setDynPwdId(openAccountRsp.getBody());// dynPwdId
        req.setDynPwd(smsCode);
        // The full-name field is built from the same customer name by StringUtils.toFullName.
        req.setFullname(StringUtils.toFullName(accountFromOneRsp.getBody().getCstName()));

        // Only a response whose code equals the checked value moves on to FKXinfuResultActivity
        // and finishes this screen; any other code, and onFailed, leaves the user here with no
        // message from this class.
        ThreeAccountRequests.openNewThreeAccount(req, this, new ThreeAccountRequests.ThreeAccountCallback() {
            @Override
            public void onSuccess(String json) {
                ThreeCardOpenAccountRsp rsp = gson.fromJson(json, ThreeCardOpenAccountRsp.class);
                if (null != rsp && rsp.getRespCode().equals("0000000")) {
                    Bundle bundle = new Bundle();
                    // Inside this branch the condition is already true, so "isSuccess" is always
                    // stored as true.
                    bundle.putBoolean("isSuccess", null != rsp && rsp.getRespCode().equals("0000000"));
                    bundle.putSerializable("item", bankItem);
                    openActivity(FKXinfuResultActivity.class, bundle);
                    mfinish();
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }


    /**
     * "P5" and "P2" get their own labels; "P1" and every unknown code fall through to the
     * savings-card label, and null returns an empty string.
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

    /**
     * The request uses the chosen card's account number, and the response replaces the account
     * data passed in by the previous screen.
     */
    private void fetchAccountFromOne(String accountNo) {
        ThreeAccountRequests.newThreeAccountFromOne(accountNo, this, new ThreeAccountRequests.ThreeAccountCallback() {
            @Override
            public void onSuccess(String json) {
                LogUtils.i("xinfu", "doNewThreeAccountFromOne=" + json);
                // The old body is kept before the field is overwritten, so a name or ID number the
                // user typed earlier can fill in fields the server leaves empty.
                NewThreeAccountFromOneRsp.BodyBean typed = null != accountFromOneRsp ? accountFromOneRsp.getBody() : null;
                accountFromOneRsp = gson.fromJson(json, NewThreeAccountFromOneRsp.class);
                // Views are filled only on the success code; on any other result they keep their
                // layout defaults.
                if (null != accountFromOneRsp && accountFromOneRsp.getRespCode().equals("0000000")) {
                    // 未返回的姓名、身份证号沿用上一页填写的
                    if (null != typed && TextUtils.isEmpty(accountFromOneRsp.getBody().getCstName())) {
                        accountFromOneRsp.getBody().setCstName(typed.getCstName());
                    }
                    if (null != typed && TextUtils.isEmpty(accountFromOneRsp.getBody().getCtfno())) {
                        accountFromOneRsp.getBody().setCtfno(typed.getCtfno());
                    }
                    showAccountInfo();
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Each personal field is set only when non-empty, but the card lines below run
     * unconditionally, so bankItem and its account number must be non-null.
     */
    private void showAccountInfo() {
        if (null != accountFromOneRsp.getBody()) {
            //姓名
            if (!TextUtils.isEmpty(accountFromOneRsp.getBody().getCstName())) {
                String name = NameMasker.maskName(accountFromOneRsp.getBody().getCstName());
                personNameView.setText(name);
            }
            //身份证
            if (!TextUtils.isEmpty(accountFromOneRsp.getBody().getCtfno())) {
                String idno = CardNoUtils2.maskIdNumber(accountFromOneRsp.getBody().getCtfno());
                personIdnoView.setText(idno);
            }

            //卡号
            if (!TextUtils.isEmpty(bankItem.getAccountNo())) {
                String accountNo = maskAccountNo(bankItem.getAccountNo());
                // The account number is masked first and then passed to
                // BankCardUtils.formBankCard.
                personBankView.setText(BankCardUtils.formBankCard(accountNo));
            }

            //手机号
            if (!TextUtils.isEmpty(accountFromOneRsp.getBody().getMobile())) {
                // Keeps the first three and the characters at index 7 through 10, so "13812345678"
                // becomes "138****5678"; a number shorter than 11 characters throws.
                String head = accountFromOneRsp.getBody().getMobile().substring(0, 3);
                String tail = accountFromOneRsp.getBody().getMobile().substring(7, 11);
                String formatMobile = head + "****" + tail;
                personMobileView.setText(formatMobile);
            }
        }

        //银行1：选择的卡
        bank1NameView.setText(bankItem.getBankName());
        bank1TypeView.setText(accountTypeName(bankItem.getAccountType()));
        String target1 = maskAccountNo(bankItem.getAccountNo());
        bank1NoView.setText(BankCardUtils.formBankCard(target1));

        //银行2
        bank2NameView.setText("中信银行");
        // The second account's bank name and type are fixed text, not values from the server.
        bank2TypeView.setText("信福通");

        //提示
        String end = bankItem.getAccountNo().substring(bankItem.getAccountNo().length() - 4, bankItem.getAccountNo().length());
        // end is the last four digits of the chosen card, for example "5678", and it is shown in
        // the notice about the one-cent test transfer.
        String hintContent = "我们需要从您绑定的" + bankItem.getBankName() + "(" + end + ")储蓄卡转入1分钱到信福通账户，以完成激活";
        bankHintView.setText(hintContent);
    }

    /**
     * 获取短信验证码
     */
    private void requestSmsCode() {
        // Sends the same identity fields that submitAccountOpen uses later, so the code is issued
        // for that customer and card.
        NewThreeAccountDynPwdReq req = new NewThreeAccountDynPwdReq(getDeviceId_2(), "NewThreeAccountDynPwd.Req");
        req.setUserId(getLoginUserIds());
        req.setMobile(accountFromOneRsp.getBody().getMobile());
        req.setBndaccno(bankItem.getAccountNo());
        req.setCtfno(accountFromOneRsp.getBody().getCtfno());
        req.setCstname(accountFromOneRsp.getBody().getCstName());

        ThreeAccountRequests.newThreeAccountDynPwd(req, this, new ThreeAccountRequests.ThreeAccountCallback() {
            @Override
            public void onSuccess(String json) {
                // Assigned before the code check, so the field holds the last parsed response even
                // when that response failed.
                openAccountRsp = gson.fromJson(json, ThreeCardOpenAccountRsp.class);
                if (null != openAccountRsp && openAccountRsp.getRespCode().equals("0000000")) {
                    showToast("发送成功,请注意查收");
                    // The countdown is started only after a successful send, and the sender's
                    // label shows "%s秒后重发" for 60 seconds.
                    countDown.start();

                    // mobile is already masked text from personMobileView, so cutting at 3 and 7
                    // to 11 rebuilds the same mask, "138****5678".
                    String head = mobile.substring(0, 3);
                    String tail = mobile.substring(7, 11);
                    head += "****" + tail;
                    smsHintView.setText("短信已下发至" + head + ",请勿转告他人");
                }
            }

            @Override
            public void onFailed() {
            }
        });

    }

    public void showSmsDialog(final BaseActivity mActivity,
                              String title, String message, String strOk,
                              final WalletPageHelper.SureCallback callback) {

        // The dialog listener below reads the field dialog, which is assigned here before any
        // click can happen.
        dialog = new AlertView(title, message, "取消", null, new String[]{strOk},
                mActivity, AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 0 is the single confirm button; it dismisses the dialog before
                        // calling onSure, so any validation message appears with the dialog
                        // closed.
                        switch (position) {
                            case 0:
                                dialog.setCancelable(false);
                                dialog.dismiss();
                                callback.onSure();
                                break;
                            // -1 is the cancel button, which only dismisses the dialog.
                            case -1:
                                dialog.setCancelable(false);
                                dialog.dismiss();
                                break;
                        }

                    }
                });

        ViewGroup view = (ViewGroup) LayoutInflater.from(mActivity)
                .inflate(R.layout.f_wallet_xinfu_auth_sms_dialog, null);

        smsCodeEdit = (EditText) view.findViewById(R.id.xinfu_auth_sms_et);

        TextView smsSendView = (TextView) view.findViewById(R.id.xinfu_auth_sms_send);
        smsHintView = (TextView) view.findViewById(R.id.xinfu_auth_sms_hint);

        // A new CountDownHelper is made each time the dialog opens, and it writes its countdown to
        // the send link.
        countDown = new CountDownHelper(smsSendView, "%s秒后重发", 60);
        smsSendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read again from the view at send time, so the hint uses what is on
                // screen right now.
                mobile = personMobileView.getText().toString();//重新加载

                requestSmsCode();
            }
        });

        // The inflated view is placed inside the alert, so its edit field and send link appear in
        // the dialog.
        dialog.addExtView(view);

        //防止弹窗时键盘自动弹出
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(smsCodeEdit.getWindowToken(), 0);
        }

        // The dialog can be dismissed at first; each button handler turns this off just before
        // dismissing.
        dialog.setCancelable(true);
        dialog.setMarginBottom(150);
        dialog.show();
    }

    @Override
    @OnClick({R.id.btn_return, R.id.auth_xinfutong})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.auth_xinfutong) {
            mobile = personMobileView.getText().toString();

            showSmsDialog(this, "验证码", null, "确定",
                    new WalletPageHelper.SureCallback() {
                        @Override
                        public void onSure() {
                            // The code is trimmed, then must be non-empty and exactly six
                            // characters long, and a code must have been requested, before the
                            // open request is sent.
                            String smsCode = smsCodeEdit.getText().toString().trim();

                            if (TextUtils.isEmpty(smsCode)) {
                                showToast("请输入验证码");
                                return;
                            } else if (smsCode.length() != 6) {
                                showToast("请输入6位验证码");
                                return;
                            } else if (null == openAccountRsp) {
                                showToast("验证码发送失败,请重试");
                                return;
                            }

                            //手机号替换
                            mobile = personMobileView.getText().toString();

                            submitAccountOpen(smsCode);
                        }
                    });
        } else if (id == R.id.btn_return) {
            // Same navigation as onKeyDown: accountInfoRsp goes back so FKXinfuBankActivity can
            // rebuild its list.
            Bundle bundle = new Bundle();
            bundle.putSerializable("accountInfoRsp", accountInfoRsp);
            openActivity(FKXinfuBankActivity.class, bundle);
            mfinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_xinfu_auth_layout);
        // Must run after setContentView, since the @ViewInject fields are found in that layout.
        ViewUtils.inject(this);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("激活信福通");

        // Each extra is read only if present; a missing "item" leaves bankItem null and the call
        // below throws.
        if (getIntent().hasExtra("mobile")) {
            mobile = getIntent().getExtras().getString("mobile");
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
        fetchAccountFromOne(bankItem.getAccountNo());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止倒计时
        if (null != countDown) {
            // countDown is null until the SMS dialog has been opened, hence the check before
            // stopping it.
            countDown.stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The return key is consumed here and takes the same route as btn_return instead of the
        // default back behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("accountInfoRsp", accountInfoRsp);
            openActivity(FKXinfuBankActivity.class, bundle);
            mfinish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

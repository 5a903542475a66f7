/*
 * Shows a one-line message chosen by the integer "type" extra, then waits one second on a
 * background thread and closes itself, for some types also finishing other screens held in static
 * instance or current fields. Type 4 picks login or pay wording from the "isPay" extra. Type 3
 * goes through returnToPaymentAccount, where the "returnTag" extra decides whether the payment
 * account screen opens. A type with no case here leaves the message text as laid out and simply
 * closes after the delay.
 */
package com.bradafen.wallet.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.purchase.transform.PurchaseConfig;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.cert.FKPaymentAccountActivity;
import com.bradafen.wallet.person.FKPhoneFindActivity;
import com.bradafen.wallet.person.FKPhoneUpdStepActivity;
import com.bradafen.wallet.person.FKSetNewPwdActivity;
import com.bradafen.wallet.person.FKSetPayPwdActivity;
import com.bradafen.etcsdk.utils.LogUtils;

/**
 * 弹窗页 1-短信验证后提示 2-设置登录密码成功提示 3-设置支付密码成功提示 4-修改登录/支付密码后提示 8-修改登录密码后提示 9/10-修改支付密码后提示
 */
public class FKPopupWindowActivity extends BaseActivity {

    private TextView msg_tv;
    /**
     * Both default to 0 when the extras are absent; 0 matches no case in either switch, so nothing
     * is set and no extra screen opens.
     */
    private int type, returnTag;// 页面标识
    private boolean isPayFlow;// 支付流程

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_dialog_layout);
        msg_tv = (TextView) findViewById(R.id.msg_tv);
        type = getIntent().getIntExtra("type", 0);
        returnTag = getIntent().getIntExtra("returnTag", 0);
        // Types 9, 10 and pay-flow 4 share the pay-password-changed text; 8 and non-pay 4 share
        // the login-password-changed text.
        switch (type) {
            case 1:
                showAccountUnlockedMessage();
                break;
            case 2:
                showLoginPasswordSetMessage();
                break;
            case 3:
                showPayPasswordSetMessage();
                break;
            case 4:
                isPayFlow = getIntent().getBooleanExtra("isPay", false);
                if (!isPayFlow) {
                    showLoginPasswordChangedMessage();
                } else {
                    showPayPasswordChangedMessage();
                }
                break;
            case 9:
                showPayPasswordChangedMessage();
                break;
            case 10:
                showPayPasswordChangedMessage();
                break;
            case 8:
                showLoginPasswordChangedMessage();
                break;
        }

        // 延时1秒后关闭弹窗
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    switch (type) {
                        // Closes the phone-find and set-new-password screens when their static
                        // instances are non-null, then this one.
                        case 2:
                            if (FKPhoneFindActivity.instance != null) {
                                FKPhoneFindActivity.instance.finish();
                            }
                            if (FKSetNewPwdActivity.instance != null) {
                                FKSetNewPwdActivity.instance.finish();
                            }
                            finish();
                            break;
                        case 3:
                            returnToPaymentAccount();
                            break;
                        case 4:
                            if (FKPhoneUpdStepActivity.instance != null) {
                                FKPhoneUpdStepActivity.instance.finish();
                            }
                            finish();
                            break;

                        // Type 7 sets no message in onCreate's switch; after the delay it sets
                        // payAccountFlag to "1" and closes.
                        case 7:
                            PurchaseConfig.payAccountFlag = "1";
                            finish();
                            break;
                        default:
                            finish();
                            break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 1-已通过短信验证,账号已解锁!
     */
    private void showAccountUnlockedMessage() {
        msg_tv.setText("已通过短信验证,账号已解锁!");
    }

    /**
     * 2-登录密码设置成功,请牢记!
     */
    private void showLoginPasswordSetMessage() {
        msg_tv.setText("登录密码设置成功,请牢记!");
    }

    /**
     * 登录密码修改成功,请牢记!
     */
    private void showLoginPasswordChangedMessage() {
        msg_tv.setText("登录密码修改成功,请牢记!");
    }

    /**
     * 3-支付密码设置成功,请牢记!
     */
    private void showPayPasswordSetMessage() {
        msg_tv.setText("支付密码设置成功,请牢记!");
    }

    /**
     * 支付密码修改成功,请牢记!
     */
    private void showPayPasswordChangedMessage() {
        msg_tv.setText("支付密码修改成功,请牢记!");
    }

    /**
     * 跳转至支付账户
     */
    private void returnToPaymentAccount() {
        // Closes the set-pay-password screen first, when it is still referenced.
        if (FKSetPayPwdActivity.current != null) {
            FKSetPayPwdActivity.current.finish();
        }
        LogUtils.i("TAG", "returnTag" + returnTag);
        Bundle bundle = new Bundle();
        // Tags 7 and 1 both open the payment account screen with the tag in the bundle, and 7 also
        // sets payAccountFlag to "1"; any other tag opens nothing, and every path ends with
        // mfinish.
        switch (returnTag) {
            case 7:
                bundle.putInt("returnTag", returnTag);
                openActivity(FKPaymentAccountActivity.class, bundle);
                PurchaseConfig.payAccountFlag = "1";
                break;
            case 1:
                bundle.putInt("returnTag", returnTag);
                openActivity(FKPaymentAccountActivity.class, bundle);
                break;
        }
        mfinish();
    }

}

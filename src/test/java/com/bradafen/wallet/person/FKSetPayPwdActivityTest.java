package com.bradafen.wallet.person;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.android.yufupay.R;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.BankMembers;
import com.bradafen.wallet.cert.FKPaymentAccountActivity;
import com.bradafen.wallet.cert.FKPaymentAccountActivityTest;
import com.bradafen.wallet.ui.AccountPaths;
import com.bradafen.wallet.ui.FKAccountSafeActivity;
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.ui.FKPopupWindowActivity;
import com.bradafen.wallet.ui.FKSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An unnamed member without a pay account names themselves from the prompt, then sets the pay password from account safety. */
@RunWith(RobolectricTestRunner.class)
public class FKSetPayPwdActivityTest {

    @Test
    public void thePayPasswordOpensThePayAccount() {
        Store.Member m = AccountPaths.member("13800004701", "d456789", null);
        m.openPaymentStatus = "0";
        m.payAuthLevel = "0";
        AccountPaths.logInAs(m);
        FKSettingsActivity settings = AccountPaths.openSettings();
        settings.findViewById(R.id.account_safe_layout).performClick();
        FKAccountSafeActivity safe = AccountPaths.next(settings, FKAccountSafeActivity.class);
        safe.findViewById(R.id.pay_set_pwd_layout).performClick();
        waitFor("the real-name prompt", () -> BankMembers.dialogWith("去认证", 0) != null);
        BankMembers.clickInDialog("去认证");
        FKPaymentAccountActivity cert = AccountPaths.next(safe, FKPaymentAccountActivity.class);
        FKPaymentAccountActivityTest.fill(cert, "林雨桐", "110105198805120034");
        waitFor("the authentication", () -> "实名认证成功".equals(ShadowToast.getTextOfLatestToast()));

        safe.findViewById(R.id.pay_set_pwd_layout).performClick();
        waitFor("the set password screen", () -> shadowOf(safe).peekNextStartedActivity() != null);
        FKSetPayPwdActivity set = AccountPaths.next(safe, FKSetPayPwdActivity.class);

        set.findViewById(R.id.f_set_sure_pay_btn).performClick();
        assertEquals("请输入支付密码！", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.set_pay_new_pwd_et)).setText("135790");
        ((EditText) set.findViewById(R.id.set_pay_sure_pwd_et)).setText("135791");
        set.findViewById(R.id.f_set_sure_pay_btn).performClick();
        waitFor("the refusal", () -> shadowOf(set).peekNextStartedActivity() != null);
        assertEquals(FKErrorDialogActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertEquals("两次输入的支付密码不一致", AppConstants.errorMessage);

        ((EditText) set.findViewById(R.id.set_pay_sure_pwd_et)).setText("135790");
        set.findViewById(R.id.f_set_sure_pay_btn).performClick();
        waitFor("the success popup", () -> shadowOf(set).peekNextStartedActivity() != null);
        Intent popup = shadowOf(set).getNextStartedActivity();
        assertEquals(FKPopupWindowActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(3, popup.getIntExtra("type", 0));
        assertEquals("135790", m.payPassword);
        assertEquals("1", m.openPaymentStatus);
    }
}

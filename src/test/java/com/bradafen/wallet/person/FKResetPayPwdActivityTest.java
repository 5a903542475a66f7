package com.bradafen.wallet.person;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.android.yufupay.R;
import com.android.yufupay.server.AccountModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.ui.AccountPaths;
import com.bradafen.wallet.ui.FKAccountSafeActivity;
import com.bradafen.wallet.ui.FKPopupWindowActivity;
import com.bradafen.wallet.ui.FKSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** W49: reset a forgotten pay password from account safety with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class FKResetPayPwdActivityTest {

    @Test
    public void aForgottenPayPasswordIsResetBySms() {
        ServerStandIn server = com.android.yufupay.AppTestSupport.server();
        Store.Member m = AccountPaths.member("13800004901", "l123456", "171717");
        m.payAuthLevel = "1"; // not yet verified by name: the SMS code alone resets
        AccountPaths.logInAs(m);
        FKSettingsActivity settings = AccountPaths.openSettings();
        settings.findViewById(R.id.account_safe_layout).performClick();
        FKAccountSafeActivity safe = AccountPaths.next(settings, FKAccountSafeActivity.class);
        safe.findViewById(R.id.pay_reset_pwd_layout).performClick();
        FKResetPayPwdActivity reset = AccountPaths.next(safe, FKResetPayPwdActivity.class);
        waitFor("the account info", () -> server.last("QueryUserInfo.Req") != null);
        com.android.yufupay.AppTestSupport.runFor(200);

        reset.findViewById(R.id.tv_send_upd_yzm).performClick();
        waitFor("the code", () -> server.module(AccountModule.class).smsCodes.containsKey(m.mobile));
        com.android.yufupay.AppTestSupport.runFor(200);
        ((EditText) reset.findViewById(R.id.f_phone_yzm_upd_et)).setText(server.module(AccountModule.class).smsCodes.get(m.mobile));
        reset.findViewById(R.id.f_phone_sure_upd_btn).performClick();
        waitFor("the new pay password step", () -> shadowOf(reset).peekNextStartedActivity() != null);
        Intent intent = shadowOf(reset).getNextStartedActivity();
        assertEquals(FKPhoneUpdStepActivity.class.getName(), intent.getComponent().getClassName());

        FKPhoneUpdStepActivity step = Robolectric.buildActivity(FKPhoneUpdStepActivity.class, intent).setup().get();
        // two passwords that differ are refused; the SMS code still holds for the retry
        ((EditText) step.findViewById(R.id.set_new_upd_pwd_et1)).setText("181818");
        ((EditText) step.findViewById(R.id.set_sure_upd_pwd_et2)).setText("191919");
        step.findViewById(R.id.f_set_sure_upd_step_btn1).performClick();
        waitFor("the refusal", () -> shadowOf(step).peekNextStartedActivity() != null);
        assertEquals(com.bradafen.wallet.ui.FKErrorDialogActivity.class.getName(), shadowOf(step).getNextStartedActivity().getComponent().getClassName());
        assertEquals("171717", m.payPassword);
        ((EditText) step.findViewById(R.id.set_new_upd_pwd_et1)).setText("181818");
        ((EditText) step.findViewById(R.id.set_sure_upd_pwd_et2)).setText("181818");
        step.findViewById(R.id.f_set_sure_upd_step_btn1).performClick();
        waitFor("the done popup", () -> shadowOf(step).peekNextStartedActivity() != null);
        assertEquals(FKPopupWindowActivity.class.getName(), shadowOf(step).getNextStartedActivity().getComponent().getClassName());
        assertEquals("181818", m.payPassword);
    }
}

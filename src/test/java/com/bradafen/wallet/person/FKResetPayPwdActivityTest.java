package com.bradafen.wallet.person;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.android.yufupay.R;
import com.android.yufupay.server.AccountModule;
import com.android.yufupay.server.BankModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.ui.AccountPaths;
import com.bradafen.wallet.ui.FKAccountSafeActivity;
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.wallet.ui.FKPopupWindowActivity;
import com.bradafen.wallet.ui.FKSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reset a forgotten pay password from account safety with an SMS code (and a named member's card and ID number). */
@RunWith(RobolectricTestRunner.class)
public class FKResetPayPwdActivityTest {

    /** Account safety, reached from the settings of the logged-in member. */
    private static FKAccountSafeActivity openSafe(Store.Member m) {
        AccountPaths.logInAs(m);
        FKSettingsActivity settings = AccountPaths.openSettings();
        settings.findViewById(R.id.account_safe_layout).performClick();
        return AccountPaths.next(settings, FKAccountSafeActivity.class);
    }

    /** The reset screen from account safety: the SMS code, and the card number and ID number asked of a named member. */
    private static FKPhoneUpdStepActivity verify(ServerStandIn server, FKAccountSafeActivity safe, Store.Member m, String cardNo, String idNo) {
        safe.findViewById(R.id.pay_reset_pwd_layout).performClick();
        FKResetPayPwdActivity reset = AccountPaths.next(safe, FKResetPayPwdActivity.class);
        EditText card = (EditText) reset.findViewById(R.id.uppay_real_name_et);
        waitFor("the account info", () -> cardNo == null ? server.last("QueryUserInfo.Req") != null : card.getHint() != null);
        com.android.yufupay.AppTestSupport.runFor(200);
        View send = reset.findViewById(R.id.tv_send_upd_yzm);
        send.performClick();
        waitFor("the code", () -> !send.isClickable());
        ((EditText) reset.findViewById(R.id.f_phone_yzm_upd_et)).setText(server.module(AccountModule.class).smsCodes.get(m.mobile));
        card.setText(cardNo);
        ((EditText) reset.findViewById(R.id.uppay_name_number_et)).setText(idNo);
        reset.findViewById(R.id.f_phone_sure_upd_btn).performClick();
        waitFor("the new pay password step", () -> shadowOf(reset).peekNextStartedActivity() != null);
        Intent intent = shadowOf(reset).getNextStartedActivity();
        assertEquals(FKPhoneUpdStepActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FKPhoneUpdStepActivity.class, intent).setup().get();
    }

    /** Types the new pay password twice and confirms; returns the screen the step opened. */
    private static String confirm(FKPhoneUpdStepActivity step, String pwd, String again) {
        ((EditText) step.findViewById(R.id.set_new_upd_pwd_et1)).setText(pwd);
        ((EditText) step.findViewById(R.id.set_sure_upd_pwd_et2)).setText(again);
        step.findViewById(R.id.f_set_sure_upd_step_btn1).performClick();
        waitFor("the answer", () -> shadowOf(step).peekNextStartedActivity() != null);
        return shadowOf(step).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aForgottenPayPasswordIsResetBySms() {
        ServerStandIn server = com.android.yufupay.AppTestSupport.server();
        Store.Member m = AccountPaths.member("13800004901", "l123456", "171717");
        m.payAuthLevel = "1"; // not yet verified by name: the SMS code alone resets
        FKPhoneUpdStepActivity step = verify(server, openSafe(m), m, null, null);
        // two passwords that differ are refused; the SMS code still holds for the retry
        assertEquals(FKErrorDialogActivity.class.getName(), confirm(step, "181818", "191919"));
        assertEquals("171717", m.payPassword);
        assertEquals(FKPopupWindowActivity.class.getName(), confirm(step, "181818", "181818"));
        assertEquals("181818", m.payPassword);
    }

    @Test
    public void aNamedMemberGivesHisBoundCardAndIdNumber() {
        ServerStandIn server = com.android.yufupay.AppTestSupport.server();
        Store.Member m = AccountPaths.member("13800004902", "l123456", "171717");
        BankModule bank = server.module(BankModule.class);
        bank.identity(m.userId).name = "张三";
        bank.identity(m.userId).certNo = "11010519491231002X";
        bank.bind(m.userId, "6222020200112249021", m.mobile);
        FKAccountSafeActivity safe = openSafe(m);
        // another's card, then a made-up ID number, are refused
        FKPhoneUpdStepActivity step = verify(server, safe, m, "6222020200112249999", "11010519491231002X");
        assertEquals(FKErrorDialogActivity.class.getName(), confirm(step, "181818", "181818"));
        step = verify(server, safe, m, "6222020200112249021", "110101199003077777");
        assertEquals(FKErrorDialogActivity.class.getName(), confirm(step, "181818", "181818"));
        assertEquals("171717", m.payPassword);
        step = verify(server, safe, m, "6222020200112249021", "11010519491231002X");
        assertEquals(FKPopupWindowActivity.class.getName(), confirm(step, "181818", "181818"));
        assertEquals("181818", m.payPassword);
    }
}

package com.bradafen.wallet.person;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.android.yufupay.R;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.ui.AccountPaths;
import com.bradafen.wallet.ui.FKAccountSafeActivity;
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.wallet.ui.FKPopupWindowActivity;
import com.bradafen.wallet.ui.FKSettingsActivity;
import com.bradafen.wallet.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Change the pay password from account safety; the old one must be right. */
@RunWith(RobolectricTestRunner.class)
public class FKUpdatePayPwdActivityTest {

    private static void fill(FKUpdatePayPwdActivity update, String before, String now) {
        ((EditText) update.findViewById(R.id.before_login_pwd_et)).setText(before);
        ((EditText) update.findViewById(R.id.now_new_pwd_et)).setText(now);
        ((EditText) update.findViewById(R.id.now_new_sure_pwd_et)).setText(now);
        update.findViewById(R.id.f_update_before_login_pwd_btn).performClick();
        waitFor("the answer", () -> shadowOf(update).peekNextStartedActivity() != null);
    }

    @Test
    public void theOldPayPasswordIsCheckedAndTheNewOneSaved() {
        Store.Member m = AccountPaths.member("13800004801", "e567890", "112233");
        AccountPaths.logInAs(m);
        FKSettingsActivity settings = AccountPaths.openSettings();
        settings.findViewById(R.id.account_safe_layout).performClick();
        FKAccountSafeActivity safe = AccountPaths.next(settings, FKAccountSafeActivity.class);
        safe.findViewById(R.id.pay_update_pwd_layout).performClick();
        FKUpdatePayPwdActivity update = AccountPaths.next(safe, FKUpdatePayPwdActivity.class);

        fill(update, "999999", "445566");
        assertEquals(FKErrorDialogActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
        assertEquals("原支付密码错误", AppConstants.errorMessage);

        fill(update, "112233", "445566");
        Intent popup = shadowOf(update).getNextStartedActivity();
        assertEquals(FKPopupWindowActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("445566", m.payPassword);
    }
}

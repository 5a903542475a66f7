package com.bradafen.wallet.person;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.AccountModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.ui.AccountPaths;
import com.bradafen.wallet.ui.FKPopupWindowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A frozen account's login offers the SMS unlock, which unfreezes it. */
@RunWith(RobolectricTestRunner.class)
public class FKPhoneActivityTest {

    @Test
    public void aFrozenAccountIsUnlockedBySms() {
        ServerStandIn server = AppTestSupport.server();
        Store.Member m = AccountPaths.member("13800000801", "i901234", "151515");
        m.frozen = true;
        FKLoginActivity login = FKLoginActivityTest.openFromMe();
        FKLoginActivityTest.fill(login, R.id.f_login_phone_et, m.mobile);
        FKLoginActivityTest.fill(login, R.id.f_login_pwd_et, "i901234");
        login.findViewById(R.id.f_login_btn).performClick();
        waitFor("the frozen dialog", () -> AppTestSupport.dialog() != null
                && AppTestSupport.texts(AppTestSupport.dialog().getWindow().getDecorView()).contains("账户已冻结"));
        AppTestSupport.click(AppTestSupport.dialog().getWindow().getDecorView(), "短信解锁");
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(FKPhoneActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(m.mobile, intent.getStringExtra("phone"));

        FKPhoneActivity unlock = Robolectric.buildActivity(FKPhoneActivity.class, intent).setup().get();
        unlock.findViewById(R.id.f_phone_sure_btn).performClick();
        assertEquals("请点击获取验证码", ShadowToast.getTextOfLatestToast());
        unlock.findViewById(R.id.tv_send_phone_yzm).performClick();
        waitFor("the code", () -> server.module(AccountModule.class).smsCodes.containsKey(m.mobile));
        AppTestSupport.runFor(200);
        ((EditText) unlock.findViewById(R.id.f_phone_yzm_et)).setText(server.module(AccountModule.class).smsCodes.get(m.mobile));
        unlock.findViewById(R.id.f_phone_sure_btn).performClick();
        waitFor("the unlocked popup", () -> shadowOf(unlock).peekNextStartedActivity() != null);
        intent = shadowOf(unlock).getNextStartedActivity();
        assertEquals(FKPopupWindowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", 0));
        assertFalse(m.frozen);
    }
}

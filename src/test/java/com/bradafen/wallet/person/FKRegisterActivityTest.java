package com.bradafen.wallet.person;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.AccountModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register from the login screen: SMS code sent and checked, member created and logged in, on to the pay password. */
@RunWith(RobolectricTestRunner.class)
public class FKRegisterActivityTest {

    @Test
    public void aNewMemberRegistersAndIsLoggedIn() {
        ServerStandIn server = AppTestSupport.server();
        FKLoginActivity login = FKLoginActivityTest.openFromMe();
        login.findViewById(R.id.f_login_register_tv).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(FKRegisterActivity.class.getName(), intent.getComponent().getClassName());

        FKRegisterActivity register = Robolectric.buildActivity(FKRegisterActivity.class, intent).setup().get();
        ((EditText) register.findViewById(R.id.f_phones_reg_et)).setText("13800000601");
        register.findViewById(R.id.tv_send_reg_yzm).performClick();
        waitFor("the code sent", () -> "发送成功,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.module(AccountModule.class).smsCodes.get("13800000601");
        ((EditText) register.findViewById(R.id.f_phones_yzm_reg_et)).setText(code);
        register.findViewById(R.id.f_phone_reg_sure_btn).performClick();
        assertEquals("请阅读《示例钱包支付服务协议》！", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.read_xieyi_cb)).setChecked(true);
        register.findViewById(R.id.f_phone_reg_sure_btn).performClick();
        waitFor("the password step", () -> shadowOf(register).peekNextStartedActivity() != null);
        intent = shadowOf(register).getNextStartedActivity();
        assertEquals(FKRegisterStepActivity.class.getName(), intent.getComponent().getClassName());

        FKRegisterStepActivity step = Robolectric.buildActivity(FKRegisterStepActivity.class, intent).setup().get();
        ((EditText) step.findViewById(R.id.set_reg_pwd_et)).setText("c345678");
        ((EditText) step.findViewById(R.id.set_sure_reg_pwd_et)).setText("c345678");
        step.findViewById(R.id.f_set_sure_reg_btn).performClick();
        waitFor("the registered dialog", () -> AppTestSupport.dialog() != null
                && AppTestSupport.texts(AppTestSupport.dialog().getWindow().getDecorView()).contains("注册成功"));
        AppTestSupport.click(AppTestSupport.dialog().getWindow().getDecorView(), "开通账户");
        waitFor("the pay password screen", () -> shadowOf(step).peekNextStartedActivity() != null);
        intent = shadowOf(step).getNextStartedActivity();
        assertEquals(FKSetPayPwdActivity.class.getName(), intent.getComponent().getClassName());

        Store.Member member = server.store.byMobile("13800000601");
        assertEquals("c345678", member.loginPassword);
        assertEquals("0", member.payAuthLevel); // no real name yet
        assertEquals(member.userId, SpUtils.getLoginResponse(step).getUserId());
        assertNotNull(server.last("WalletPromotion.Req"));
    }
}

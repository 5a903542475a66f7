package com.bradafen.wallet.person;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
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

/** Find the login password from the login screen: member looked up, SMS code checked, new password set. */
@RunWith(RobolectricTestRunner.class)
public class FKPhoneFindActivityTest {

    @Test
    public void aForgottenLoginPasswordIsResetBySms() {
        ServerStandIn server = AppTestSupport.server();
        Store.Member m = AccountPaths.member("13800000701", "h890123", "141414");
        FKLoginActivity login = FKLoginActivityTest.openFromMe();
        login.findViewById(R.id.f_login_forget_tv).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(FKPhoneFindActivity.class.getName(), intent.getComponent().getClassName());
        FKPhoneFindActivity find = Robolectric.buildActivity(FKPhoneFindActivity.class, intent).setup().get();

        ((EditText) find.findViewById(R.id.f_phone_find_pwd_et)).setText(m.mobile);
        waitFor("the member looked up", () -> server.last("/member/pson/reset/get_member_info.do") != null
                && server.last("/member/pson/reset/get_member_info.do").body.contains(m.mobile));
        AppTestSupport.runFor(100);
        find.findViewById(R.id.tv_send_find_yzm).performClick();
        waitFor("the code", () -> server.module(AccountModule.class).smsCodes.containsKey(m.mobile));
        ((EditText) find.findViewById(R.id.f_phone_yzm_find_et)).setText(server.module(AccountModule.class).smsCodes.get(m.mobile));
        AppTestSupport.runFor(100);
        find.findViewById(R.id.f_phone_find_sure_btn).performClick();
        waitFor("the new password screen", () -> shadowOf(find).peekNextStartedActivity() != null);
        intent = shadowOf(find).getNextStartedActivity();
        assertEquals(FKSetNewPwdActivity.class.getName(), intent.getComponent().getClassName());

        FKSetNewPwdActivity set = Robolectric.buildActivity(FKSetNewPwdActivity.class, intent).setup().get();
        ((EditText) set.findViewById(R.id.set_new_pwd_et)).setText("88888888");
        ((EditText) set.findViewById(R.id.set_sure_pwd_et)).setText("88888888");
        set.findViewById(R.id.f_set_sure_btn).performClick();
        assertEquals("请输入字母、数字和符号两种及以上的组合", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.set_new_pwd_et)).setText("k8888888");
        ((EditText) set.findViewById(R.id.set_sure_pwd_et)).setText("k8888888");
        set.findViewById(R.id.f_set_sure_btn).performClick();
        waitFor("the done popup", () -> shadowOf(set).peekNextStartedActivity() != null);
        intent = shadowOf(set).getNextStartedActivity();
        assertEquals(FKPopupWindowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("type", 0));
        assertEquals("k8888888", m.loginPassword);
    }
}

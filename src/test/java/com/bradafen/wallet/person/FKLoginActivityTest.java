package com.bradafen.wallet.person;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.AccountModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Log in with the password or an SMS code, from the "me" tab; phone and password rules, the SMS countdown. */
@RunWith(RobolectricTestRunner.class)
public class FKLoginActivityTest {

    private ServerStandIn server;
    private Store.Member member;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        member = server.store.byMobile("13800000401");
        if (member == null) {
            member = server.store.addMember("13800000401", "b234567", "654321");
        }
    }

    /** The login screen as the "me" tab opens it for a visitor. */
    static FKLoginActivity openFromMe() {
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        AppTestSupport.runFor(300);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FKLoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FKLoginActivity.class, intent).setup().get();
    }

    static void fill(FKLoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private static void waitForToast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aWrongPasswordIsRefusedTheRightOneLogsIn() {
        FKLoginActivity login = openFromMe();
        fill(login, R.id.f_login_phone_et, member.mobile);
        fill(login, R.id.f_login_pwd_et, "b999999");
        login.findViewById(R.id.f_login_btn).performClick();
        waitForToast("用户名或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());

        fill(login, R.id.f_login_pwd_et, "b234567");
        login.findViewById(R.id.f_login_btn).performClick();
        waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(FKNewMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.last("UserManagerLogin.Req").body.contains("\"loginName\":\"13800000401\""));
        assertEquals(member.userId, SpUtils.getLoginResponse(login).getUserId());
        // the member's real-name level is saved where the screens read it
        assertEquals("2", login.getCertStatus());
    }

    @Test
    public void anSmsCodeLogsInAndTheCodeButtonCountsDown() {
        FKLoginActivity login = openFromMe();
        login.findViewById(R.id.f_login_switch_tv).performClick();
        fill(login, R.id.f_login_phone_et, member.mobile);
        TextView send = (TextView) login.findViewById(R.id.f_login_send_sms_tv);
        send.performClick();
        waitForToast("发送成功,请注意查收");
        assertFalse(send.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(send.getText().toString(), send.getText().toString().matches("剩余(50|49)秒"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertEquals("重新获取", send.getText().toString());
        assertTrue(send.isClickable());

        fill(login, R.id.f_login_sms_et, "12345");
        login.findViewById(R.id.f_login_btn).performClick();
        assertEquals("请输入6位验证码", ShadowToast.getTextOfLatestToast());
        fill(login, R.id.f_login_sms_et, server.module(AccountModule.class).smsCodes.get(member.mobile));
        login.findViewById(R.id.f_login_btn).performClick();
        waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(FKNewMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneAndPasswordAreCheckedBeforeAnythingIsSent() {
        FKLoginActivity login = openFromMe();
        fill(login, R.id.f_login_pwd_et, "b234567");
        fill(login, R.id.f_login_phone_et, "");
        login.findViewById(R.id.f_login_btn).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        fill(login, R.id.f_login_phone_et, "2380000040");
        login.findViewById(R.id.f_login_btn).performClick();
        assertEquals("手机号不合法,请重新输入", ShadowToast.getTextOfLatestToast());
        fill(login, R.id.f_login_phone_et, member.mobile);
        fill(login, R.id.f_login_pwd_et, "12345678");
        login.findViewById(R.id.f_login_btn).performClick();
        assertEquals("请输入字母、数字和符号两种及以上的组合", ShadowToast.getTextOfLatestToast());
    }
}

package com.bradafen.wallet.card;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.CardModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.fragment.CardManagerFragmentTest;
import com.bradafen.wallet.ui.FKNewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change a card's password: the SMS code of the member's mobile, then the new password twice. */
@RunWith(RobolectricTestRunner.class)
public class FCCardUpdataPwdActivityTest {

    @Test
    public void smsCodeThenNewPasswordChangesTheCardsPassword() {
        ServerStandIn server = AppTestSupport.server();
        Store.Member m = CardManagerFragmentTest.member(server, "13820000031", "2336200000000031", "5.00", false);
        FKNewMainActivity main = CardManagerFragmentTest.cardTab("¥5.00");
        CardManagerFragmentTest.menu(main, "修改密码");
        FCCardUpdataPwdActivity one = CardManagerFragmentTest.next(main, FCCardUpdataPwdActivity.class);
        one.findViewById(R.id.f_phone_sure_upd_btn).performClick();
        assertEquals("请点击获取验证码", ShadowToast.getTextOfLatestToast());
        one.findViewById(R.id.tv_send_upd_yzm).performClick();
        waitFor("the SMS code", () -> server.module(CardModule.class).smsCodes.containsKey(m.mobile));
        AppTestSupport.runFor(100);
        ((TextView) one.findViewById(R.id.f_phone_yzm_upd_et)).setText(server.module(CardModule.class).smsCodes.get(m.mobile));
        one.findViewById(R.id.f_phone_sure_upd_btn).performClick();
        waitFor("the code check", () -> shadowOf(one).peekNextStartedActivity() != null);
        Intent intent = shadowOf(one).getNextStartedActivity();
        assertEquals(FCCardUpdataPwdTwoActivity.class.getName(), intent.getComponent().getClassName());
        FCCardUpdataPwdTwoActivity two = Robolectric.buildActivity(FCCardUpdataPwdTwoActivity.class, intent).setup().get();
        waitFor("the card bin", () -> server.last("GetCardBin.Req") != null);
        AppTestSupport.runFor(100);

        ((TextView) two.findViewById(R.id.set_new_upd_pwd_et)).setText("24680");
        ((TextView) two.findViewById(R.id.set_sure_upd_pwd_et)).setText("24680");
        two.findViewById(R.id.f_set_sure_upd_step_btn).performClick();
        assertEquals("请输入6位福卡密码！", ShadowToast.getTextOfLatestToast());
        ((TextView) two.findViewById(R.id.set_new_upd_pwd_et)).setText("246801");
        ((TextView) two.findViewById(R.id.set_sure_upd_pwd_et)).setText("246801");
        two.findViewById(R.id.f_set_sure_upd_step_btn).performClick();
        waitFor("the new password", () -> "246801".equals(m.cards.get(0).password));
        waitFor("the screen to close", two::isFinishing);
    }
}

package com.bradafen.wallet.person;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.BankModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.BankMembers;
import com.bradafen.wallet.cert.FKChooseCertActivity;
import com.bradafen.wallet.ui.FKBankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Real name through a bank card: a member without a real name adds a card from "我的 → 银行卡"
 * and chooses the bank card among the ways to authenticate; the screen binds on the cacheId of the SMS it had sent, with no code. */
@RunWith(RobolectricTestRunner.class)
public class FKAccountInputNumActivityTest {

    @Test
    public void unnamedMemberIsNamedThroughTheBankCard() {
        ServerStandIn server = AppTestSupport.server();
        Store.Member m = BankMembers.logIn(server, "13810430001", "0");
        FKBankActivity list = Robolectric.buildActivity(FKBankActivity.class, new Intent().putExtra("flags", -1)).setup().get();
        waitFor("the member's status", () -> server.last("UserManagerPayStatus.Req") != null
                && server.last("UserManagerPayStatus.Req").body.contains(m.userId) && list.findViewById(R.id.bank_card_empty_tv).isShown());
        list.findViewById(R.id.bank_add_layout).performClick();
        FKChooseCertActivity choose = Robolectric.buildActivity(FKChooseCertActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        choose.findViewById(R.id.choose_way_two_layout).performClick();
        FKAccountInputNumActivity num = Robolectric.buildActivity(FKAccountInputNumActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        ((EditText) num.findViewById(R.id.account_input_et)).setText("6217000010002000300");
        num.findViewById(R.id.account_input_nextbtn).performClick();
        waitFor("the second step", () -> shadowOf(num).peekNextStartedActivity() != null);
        FKAccountInputNextActivity next = Robolectric.buildActivity(FKAccountInputNextActivity.class,
                shadowOf(num).getNextStartedActivity()).setup().get();
        assertEquals(true, AppTestSupport.texts(next).contains("中国建设银行储蓄卡"));
        assertFalse("a debit card asks no CVN2 or expiry",
                next.findViewById(R.id.account_bank_cvn_et).isShown() || next.findViewById(R.id.account_bank_expire_et).isShown());
        next.findViewById(R.id.account_bank_btn).performClick();
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        ((EditText) next.findViewById(R.id.account_bank_phone_et)).setText(m.mobile);
        next.findViewById(R.id.account_bank_btn).performClick();
        assertEquals("请先发送验证码", ShadowToast.getTextOfLatestToast());
        next.findViewById(R.id.account_bank_yzm).performClick();
        waitFor("the SMS", () -> "发送成功,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        next.findViewById(R.id.account_bank_btn).performClick();
        waitFor("the success screen", () -> shadowOf(next).peekNextStartedActivity() != null);
        assertEquals(FKAccountSuccessActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertFalse(server.last("BindCardSign.Req").body.contains("smsCode"));
        assertEquals("2", m.payAuthLevel);
        assertEquals("6217000010002000300", server.module(BankModule.class).cardsOf(m.userId).get(0).get("cardNo"));
    }
}

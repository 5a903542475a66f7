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
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Bind a physical card from the card tab, with its password checked by the server. */
@RunWith(RobolectricTestRunner.class)
public class FKBindEntityCardAtivityTest {

    @Test
    public void bindingWithTheCardsPasswordAddsItToTheMember() {
        ServerStandIn server = AppTestSupport.server();
        Store.Member m = CardManagerFragmentTest.member(server, "13820000011");
        server.module(CardModule.class).issue("2336200000000011", "300.00", "654321");
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitFor("the empty card tab", () -> server.last("GetFukaHomePageFunction.Req") != null);
        AppTestSupport.runFor(200);
        main.findViewById(R.id.card_noentity_bind_layout).performClick();
        waitFor("the account check", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FKBindEntityCardAtivity.class.getName(), intent.getComponent().getClassName());
        FKBindEntityCardAtivity bind = Robolectric.buildActivity(FKBindEntityCardAtivity.class, intent).setup().get();

        ((TextView) bind.findViewById(R.id.f_bind_card_no_et)).setText("2336 2000 0000 001");
        bind.findViewById(R.id.f_bind_card_btn).performClick();
        assertEquals("请输入正确的福卡卡号", ShadowToast.getTextOfLatestToast());
        ((TextView) bind.findViewById(R.id.f_bind_card_no_et)).setText("2336 2000 0000 0011");
        ((TextView) bind.findViewById(R.id.f_bind_card_pwd_et)).setText("111111");
        bind.findViewById(R.id.f_bind_card_btn).performClick();
        waitFor("the refusal", () -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals(FKErrorDialogActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, m.cards.size());

        ((TextView) bind.findViewById(R.id.f_bind_card_pwd_et)).setText("654321");
        bind.findViewById(R.id.f_bind_card_btn).performClick();
        waitFor("the binding", () -> m.cards.size() == 1);
        assertEquals("2336200000000011", m.cards.get(0).cardNo);
        waitFor("the screen to close", bind::isFinishing);
    }
}

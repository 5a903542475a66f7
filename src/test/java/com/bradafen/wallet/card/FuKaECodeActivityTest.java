package com.bradafen.wallet.card;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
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

/** Redeem an E-code from "我的": the code gives the member its e-card once. */
@RunWith(RobolectricTestRunner.class)
public class FuKaECodeActivityTest {

    @Test
    public void redeemingAnECodeAddsItsCardOnce() {
        ServerStandIn server = AppTestSupport.server();
        Store.Member m = CardManagerFragmentTest.member(server, "13820000061");
        server.module(CardModule.class).eCode("FKE8820061", "8888200000000061", "50.00");
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        AppTestSupport.runFor(300);
        main.findViewById(R.id.ecode_layout).performClick();
        FuKaECodeActivity ecode = CardManagerFragmentTest.next(main, FuKaECodeActivity.class);
        ecode.findViewById(R.id.btn_duihuan).performClick();
        assertEquals("请输入福卡E码", ShadowToast.getTextOfLatestToast());
        ((TextView) ecode.findViewById(R.id.ecode_et)).setText("FKE8820061");
        ecode.findViewById(R.id.btn_duihuan).performClick();
        waitFor("the redeemed card", () -> ecode.isFinishing());
        assertEquals("恭喜您，兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("8888200000000061", m.cards.get(0).cardNo);

        FuKaECodeActivity again = Robolectric.buildActivity(FuKaECodeActivity.class).setup().get();
        ((TextView) again.findViewById(R.id.ecode_et)).setText("FKE8820061");
        again.findViewById(R.id.btn_duihuan).performClick();
        waitFor("the refusal", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(FKErrorDialogActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, m.cards.size());
    }
}

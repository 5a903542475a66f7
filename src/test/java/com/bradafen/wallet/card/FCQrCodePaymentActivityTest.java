package com.bradafen.wallet.card;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.CardModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.fragment.CardManagerFragmentTest;
import com.bradafen.wallet.pay.FKNewSuccessActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The pay-code page from the home "付款码": its code, its socket link, and a scan-pay result pushed on it. */
@RunWith(RobolectricTestRunner.class)
public class FCQrCodePaymentActivityTest {

    @Test
    public void aPaymentPushedOnTheLinkOpensTheSuccessScreen() {
        ServerStandIn server = AppTestSupport.server();
        Store.Member m = CardManagerFragmentTest.member(server, "13820000081", "2336200000000081", "60.00", false);
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        AppTestSupport.runFor(300);
        main.findViewById(R.id.home_paycode_layout).performClick();
        waitFor("the card list", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FCQrCodePaymentActivity.class.getName(), intent.getComponent().getClassName());
        FCQrCodePaymentActivity page = Robolectric.buildActivity(FCQrCodePaymentActivity.class, intent).setup().get();
        waitFor("the code and the link", () -> server.last("CardTrackInfo.Req") != null
                && server.last("SOCK open") != null && ((TextView) page.findViewById(R.id.tiao_code_tv)).length() > 0);
        String shown = ((TextView) page.findViewById(R.id.tiao_code_tv)).getText().toString();
        assertTrue(shown, shown.trim().endsWith("** ** ** **"));
        // the user unlocks the screen: the heartbeat follows on the link
        page.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor("the heartbeat", () -> server.last("SOCK 013D") != null);
        assertEquals(m.userId, server.last("SOCK 013D").body);

        server.module(CardModule.class).payByCode(server.module(CardModule.class).codeOf("2336200000000081"), "12.50", "福卡便利店");
        waitFor("the success screen", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent success = shadowOf(page).getNextStartedActivity();
        assertEquals(FKNewSuccessActivity.class.getName(), success.getComponent().getClassName());
        FKNewSuccessActivity done = Robolectric.buildActivity(FKNewSuccessActivity.class, success).setup().get();
        assertTrue(AppTestSupport.texts(done).contains("¥12.50"));
        assertEquals("47.50", m.cards.get(0).balance);
    }
}

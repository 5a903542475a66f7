package com.bradafen.yufunfc_uim.view.activity;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.android.yufupay.server.TransitModule;
import com.bradafen.wallet.etc.FKEtcOrderActivity;
import com.bradafen.wallet.etc.FKEtcOrderActivityTest;
import com.bradafen.wallet.pay.FKChoosePayTypeActivity;
import com.bradafen.wallet.response.entity.PayAllResponse;
import com.bradafen.yufunfc_uim.model.bean.responseBean.CardInfoResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Recharging the transit card over NFC, from the transit home's tile to the load written to the card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardOnThePhone.class)
public class NfcRechargeTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
    }

    /** Holds the card to the phone on the screen that waits for it, as Android's foreground dispatch delivers it. */
    static void touchCard(ActivityController<?> screen) {
        screen.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ShadowCardOnThePhone.tag()));
    }

    /** The next screen of that class the app started, skipping the others (the activities' starts are recorded in one list). */
    public static Intent started(Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName(), () -> {
            Intent i;
            while (found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * After the pre-check: the order goes back to the wallet's home, which opens its order screen and the cashier; paid
     * there from the member's balance, it opens the transit success screen, whose load commands start the flash recharge screen.
     */
    static ActivityController<GoFlashRechargeActivity> payThroughTheWallet(String amount) {
        Intent walletOrder = started(FKEtcOrderActivity.class);
        FKEtcOrderActivity order = Robolectric.buildActivity(FKEtcOrderActivity.class, walletOrder).setup().get();
        order.findViewById(R.id.fk_etc_paybtn).performClick();
        Intent cashier = started(FKChoosePayTypeActivity.class);
        PayAllResponse paid = (PayAllResponse) cashier.getSerializableExtra("allResponse");
        assertEquals(0, paid.getTags());
        assertEquals(amount, paid.getAmt());

        Store.Member member = AppTestSupport.server().store.members.values().iterator().next();
        member.accountBalance = "500.00"; // other tests spend it too
        FKEtcOrderActivityTest.payFromTheBalance(cashier, member);
        Robolectric.buildActivity(RechargeSuccessActivity.class, started(RechargeSuccessActivity.class)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        return Robolectric.buildActivity(GoFlashRechargeActivity.class, started(GoFlashRechargeActivity.class)).setup();
    }

    @Test
    public void theCardIsReadPaidThroughTheWalletAndLoadedOverNfc() {
        NFC_UIMHomeActivity home = NFC_UIMHomeActivityTest.openFromWallet();
        Intent guide = NFC_UIMHomeActivityTest.clickTile(home, "NFC充值");
        assertEquals(NFC_GuideActivity.class.getName(), guide.getComponent().getClassName());
        ActivityController<NFC_GuideActivity> nfc = Robolectric.buildActivity(NFC_GuideActivity.class, guide).setup();
        touchCard(nfc);
        waitFor("the card's information", () -> shadowOf(nfc.get()).peekNextStartedActivity() != null);

        Intent next = shadowOf(nfc.get()).getNextStartedActivity();
        CardInfoResponse card = (CardInfoResponse) next.getSerializableExtra("cardInfo");
        assertEquals("32011800000000012345", card.getAppsid());
        BusCardRechargeActivity recharge = Robolectric.buildActivity(BusCardRechargeActivity.class, next).setup().get();
        assertEquals("卡号 : 32011800000000012345", ((android.widget.TextView) recharge.findViewById(R.id.cardNo)).getText().toString());
        ((android.widget.EditText) recharge.findViewById(R.id.other_amount)).setText("50");
        recharge.findViewById(R.id.next).performClick();
        waitFor("the recharge order", () -> server.last("/uim/rechargeOrderPrecheck") != null
                && server.last("/uim/rechargeOrderPrecheck").body.contains("\"money\":\"5000\""));
        assertTrue(server.last("/uim/rechargeOrderPrecheck").body.contains("\"rechargeMode\":\"1\""));

        ActivityController<GoFlashRechargeActivity> flash = payThroughTheWallet("5000");
        touchCard(flash);
        TextView result = (TextView) flash.get().findViewById(R.id.description);
        waitFor("the load written", () -> result.getText().toString().startsWith("写卡成功"));
        int after = Integer.parseInt(card.getWmoney()) + 5000;
        assertEquals("写卡成功 , 卡片余额 : ¥" + new java.math.BigDecimal(after).movePointLeft(2) + "元", result.getText().toString());
        assertTrue(server.module(TransitModule.class).orders.get(flash.getIntent().getStringExtra("orderNo")).written);
    }
}

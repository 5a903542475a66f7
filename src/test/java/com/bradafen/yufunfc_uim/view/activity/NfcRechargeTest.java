package com.bradafen.yufunfc_uim.view.activity;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.bradafen.yufunfc_uim.model.bean.responseBean.CardInfoResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** U4 recharging the transit card over NFC, from the transit home's tile. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardOnThePhone.class)
public class NfcRechargeTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    /** Holds the card to the phone on the screen that waits for it, as Android's foreground dispatch delivers it. */
    static void touchCard(ActivityController<?> screen) {
        screen.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ShadowCardOnThePhone.tag()));
    }

    @Test
    public void theCardIsReadAndItsRechargeOrderGoesToTheWalletsCashier() {
        NFC_UIMHomeActivity home = NFC_UIMHomeActivityTest.openFromWallet();
        Intent guide = NFC_UIMHomeActivityTest.clickTile(home, "NFC充值");
        assertEquals(NFC_GuideActivity.class.getName(), guide.getComponent().getClassName());
        ActivityController<NFC_GuideActivity> nfc = Robolectric.buildActivity(NFC_GuideActivity.class, guide).setup();
        touchCard(nfc);
        waitFor("the card's information", () -> shadowOf(nfc.get()).peekNextStartedActivity() != null);

        Intent next = shadowOf(nfc.get()).getNextStartedActivity();
        CardInfoResponse card = (CardInfoResponse) next.getSerializableExtra("cardInfo");
        assertEquals("32011800000000012345", card.getAppsid());
        assertEquals("10000", card.getWmoney());
        BusCardRechargeActivity recharge = Robolectric.buildActivity(BusCardRechargeActivity.class, next).setup().get();
        assertEquals("卡号 : 32011800000000012345", ((android.widget.TextView) recharge.findViewById(R.id.cardNo)).getText().toString());
        ((android.widget.EditText) recharge.findViewById(R.id.other_amount)).setText("50");
        recharge.findViewById(R.id.next).performClick();
        waitFor("the recharge order", () -> server.last("/uim/rechargeOrderPrecheck") != null);
        assertTrue(server.last("/uim/rechargeOrderPrecheck").body.contains("\"money\":\"5000\""));
    }
}

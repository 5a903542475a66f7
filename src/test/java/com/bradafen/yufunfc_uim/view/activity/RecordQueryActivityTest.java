package com.bradafen.yufunfc_uim.view.activity;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.TransitModule;
import com.bradafen.yufunfc_uim.model.bean.responseBean.CardInfoResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The card's balance and recharge records, and the flash recharge retried for a paid order not yet loaded. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardOnThePhone.class)
public class RecordQueryActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
    }

    @Test
    public void theRecordsShowAPaidOrderWhoseLoadIsRetried() {
        TransitModule.Order unloaded = new TransitModule.Order();
        unloaded.orderNo = "UIM2026010106001";
        unloaded.appsid = "32011800000000012345";
        unloaded.money = 2000;
        unloaded.paid = true; // paid, but the card was taken away before the load
        server.module(TransitModule.class).orders.put(unloaded.orderNo, unloaded);

        Intent guide = NFC_UIMHomeActivityTest.clickTile(NFC_UIMHomeActivityTest.openFromWallet(), "余额查询");
        assertEquals(1, guide.getIntExtra("path", 0));
        ActivityController<NFC_GuideActivity> nfc = Robolectric.buildActivity(NFC_GuideActivity.class, guide).setup();
        NfcRechargeTest.touchCard(nfc);
        Intent next = NfcRechargeTest.started(RecordQueryActivity.class);
        CardInfoResponse card = (CardInfoResponse) next.getSerializableExtra("cardInfo");

        RecordQueryActivity records = Robolectric.buildActivity(RecordQueryActivity.class, next).setup().get();
        assertEquals("¥" + new java.math.BigDecimal(card.getWmoney()).movePointLeft(2) + "元",
                ((TextView) records.findViewById(R.id.cardBalance)).getText().toString());
        ListView list = (ListView) records.findViewById(R.id.rechargeRecord);
        waitFor("the records", () -> list.getAdapter() != null);
        assertTrue(server.last("/uim/getRechargeRecord").body.contains("\"appsid\":\"32011800000000012345\""));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(unloaded.orderNo, ((TextView) first.findViewById(R.id.record_order_no)).getText().toString());
        assertEquals("待圈存", ((TextView) first.findViewById(R.id.record_state)).getText().toString());
        View retry = records.findViewById(R.id.goFlashRecharge);
        assertEquals(View.VISIBLE, retry.getVisibility());

        retry.performClick();
        ActivityController<GoFlashRechargeActivity> flash =
                Robolectric.buildActivity(GoFlashRechargeActivity.class, NfcRechargeTest.started(GoFlashRechargeActivity.class)).setup();
        NfcRechargeTest.touchCard(flash);
        TextView result = (TextView) flash.get().findViewById(R.id.description);
        waitFor("the load written", () -> result.getText().toString().startsWith("写卡成功"));
        int after = Integer.parseInt(card.getWmoney()) + 2000;
        assertEquals("写卡成功 , 卡片余额 : ¥" + new java.math.BigDecimal(after).movePointLeft(2) + "元", result.getText().toString());
        assertTrue(unloaded.written);
    }
}

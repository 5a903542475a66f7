package com.bradafen.yufunfc_uim.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.server.ServerStandIn;
import com.bradafen.yufunfc_uim.model.bean.responseBean.CardInfoResponse;
import com.reader.lib.ReaderLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The card's APDU answers, read over NFC, give its number, city, dates and balance (fen). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardOnThePhone.class)
public class NFC_GuideActivityTest {

    @Test
    public void theCardsAnswersGiveItsNumberDatesAndBalanceInFen() {
        ServerStandIn server = AppTestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        NfcRechargeTest.touchCard(Robolectric.buildActivity(NFC_GuideActivity.class,
                NFC_UIMHomeActivityTest.clickTile(NFC_UIMHomeActivityTest.openFromWallet(), "余额查询")).setup());
        CardInfoResponse card = (CardInfoResponse) NfcRechargeTest.started(RecordQueryActivity.class).getSerializableExtra("cardInfo");

        String read = server.last("/uim/cpuRechargeReadCard").body.toLowerCase();
        assertTrue(read.contains("\"00a4040008a000000632010105\":\"6f0a8408a0000006320101059000\""));
        assertTrue(read.contains("\"805c000204\":\""));
        assertEquals("32011800000000012345", card.getAppsid());
        assertEquals("3201", card.getCitycode());
        assertEquals("20240101", card.getCsdate());
        assertEquals("20340101", card.getCvdate());
        ReaderLib reader = new ReaderLib();
        reader.Connect(1);
        String purse = reader.ApduStr("805C000204", 1);
        assertEquals(String.valueOf(Long.parseLong(purse.substring(0, 8), 16)), card.getWmoney());
    }
}

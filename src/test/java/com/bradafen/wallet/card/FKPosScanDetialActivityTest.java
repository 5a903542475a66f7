package com.bradafen.wallet.card;

import static com.android.yufupay.AppTestSupport.next;
import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.life.FKPaySuccessActivity;
import com.bradafen.wallet.pay.FKChoosePayTypeActivity;
import com.bradafen.wallet.pay.FKChoosePayTypeActivityTest;
import com.bradafen.wallet.pay.FKFukaPayActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A POS terminal's code: the refund shown with the merchant's name, confirmed, paid back to the card. */
@RunWith(RobolectricTestRunner.class)
public class FKPosScanDetialActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.logIn();
        ((android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
    }

    @Test
    public void refundFromANewPosGoesBackToTheCard() {
        Store.Member member = server.store.members.values().iterator().next();
        Store.Card card = server.store.addCard(member, "2336000000009902", "10.00", false);
        // a new terminal's code carries no merchant name: the app asks for it
        String refund = "POS" + "880000000000001" + "12345678" + "000102" + "000001" + "000000001200" + "1210" + "000000123456"
                + "0" + "000000123457" + "1";
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("qufen", "capture_activity");
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        capture.handleDecode(new Result(refund, null, null, BarcodeFormat.QR_CODE), null);
        Intent detailIntent = next(capture);
        assertTrue(server.last("QueryMerchantName.Req").body.contains("\"transMerId\":\"880000000000001\""));

        FKPosScanDetialActivity detail = Robolectric.buildActivity(FKPosScanDetialActivity.class, detailIntent).setup().get();
        String shown = AppTestSupport.texts(detail);
        assertTrue(shown, shown.contains("POS退款") && shown.contains("福卡便利店") && shown.contains("POS退货") && shown.contains("12.00"));
        AppTestSupport.click(detail.getWindow().getDecorView(), "确认退款");
        Intent cashierIntent = next(detail);
        assertEquals(FKChoosePayTypeActivity.class.getName(), cashierIntent.getComponent().getClassName());

        FKChoosePayTypeActivity cashier = Robolectric.buildActivity(FKChoosePayTypeActivity.class, cashierIntent).setup().get();
        assertTrue(AppTestSupport.texts(cashier), AppTestSupport.texts(cashier).contains("¥12.00"));
        FKFukaPayActivity pay = FKChoosePayTypeActivityTest.payWithCard(cashier, member, card);
        assertTrue(AppTestSupport.texts(pay), AppTestSupport.texts(pay).contains("¥ 12.00 元"));
        Intent done = next(pay);
        assertEquals(FKPaySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("22.00", card.balance);
        assertTrue(server.last("PosRefundScan.Req").body.contains("\"cardNum\":\"2336000000009902\""));
    }
}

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
import com.bradafen.wallet.fragment.CardManagerFragmentTest;
import com.bradafen.wallet.pay.FKFukaPayActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A merchant's scan-to-pay code: its page hands over the order, paid at the cashier with a physical card. */
@RunWith(RobolectricTestRunner.class)
public class FcQrcodePayActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.logIn();
        ((android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
    }

    @Test
    public void scanPayOrderIsPaidWithAPhysicalCard() throws Exception {
        Store.Member member = server.store.members.values().iterator().next();
        Store.Card card = server.store.addCard(member, "8888000000009906", "20.00", false);
        String code = server.address() + "/scanpay/qrcodePay?merOrderId=S20261211001&amt=1500";
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("qufen", "capture_activity");
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        capture.handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
        FcQrcodePayActivity payPage = Robolectric.buildActivity(FcQrcodePayActivity.class, next(capture)).setup().get();

        android.webkit.WebView web = (android.webkit.WebView) ((WebView) payPage.findViewById(R.id.scan_pay_webview)).getView();
        assertEquals(code, shadowOf(web).getLastLoadedUrl());
        String html = new String(new java.net.URL(code).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        String order = html.substring(html.indexOf("callBackScanPayStr('") + 20, html.indexOf("');</script>"));
        // the page's script hands the order to the app
        Object bridge = shadowOf(web).getJavascriptInterface("scanPay");
        bridge.getClass().getMethod("callBackScanPayStr", String.class).invoke(bridge, order);

        Intent cashierIntent = next(payPage);
        assertEquals("siao_pay", cashierIntent.getStringExtra("qufens"));
        assertTrue(server.last("CreateOrderSign.Req").body.contains("\"merchantOrderId\":\"S20261211001\""));
        FKChoosePayTypeActivity cashier = Robolectric.buildActivity(FKChoosePayTypeActivity.class, cashierIntent).setup().get();
        FKFukaPayActivity pay = FKChoosePayTypeActivityTest.payWithCard(cashier, member, card);
        FKPaySuccessActivity result = Robolectric.buildActivity(FKPaySuccessActivity.class, next(pay)).setup().get();
        assertEquals("福卡支付", ((android.widget.TextView) result.findViewById(R.id.paysuccess_time)).getText().toString());
        assertEquals("5.00", card.balance);
        assertTrue(server.last("PayAllSign.Req").body.contains("\"outAccount\":\"8888000000009906\""));
        // the card's bill names the shop the order was made for
        assertEquals("15.00元 福卡便利店 消费", newestBill(card));
    }

    /** The newest row of the card's bills, as its 交易记录 screen lists them ("amount payee kind"). */
    public static String newestBill(Store.Card card) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FCTransactionListActivity.class).putExtra("cardNo", card.cardNo);
        return CardManagerFragmentTest.bills(Robolectric.buildActivity(FCTransactionListActivity.class, intent).setup().get()).get(0);
    }
}

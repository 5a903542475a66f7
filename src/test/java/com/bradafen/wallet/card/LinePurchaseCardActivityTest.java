package com.bradafen.wallet.card;

import static com.android.yufupay.AppTestSupport.next;
import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.pay.FKAccountBalancePayActivity;
import com.bradafen.wallet.pay.FKChoosePayTypeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

/** Buying cards offline by a shop's code: two cards charged, paid from the account's balance. */
@RunWith(RobolectricTestRunner.class)
public class LinePurchaseCardActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.logIn();
        ((android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
    }

    @Test
    public void scannedShopCodeChargesTheCardsFromTheBalance() {
        Store.Member member = server.store.members.values().iterator().next();
        Store.Member friend = server.store.addMember("13800009903", "a123456", "654321");
        Store.Card first = server.store.addCard(friend, "2336000000009903", "0.00", false);
        Store.Card second = server.store.addCard(friend, "2336000000009904", "5.00", false);
        member.accountBalance = "500.00"; // other tests spend it too
        BigDecimal before = new BigDecimal(member.accountBalance);

        Intent scan = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("qufen", "capture_activity");
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        capture.handleDecode(new Result("yufupay://wallet/recharge?m=10000", null, null, BarcodeFormat.QR_CODE), null);
        LinePurchaseCardActivity count = Robolectric.buildActivity(LinePurchaseCardActivity.class, next(capture)).setup().get();
        ((EditText) count.findViewById(R.id.cardNum_ET)).setText("2");
        count.findViewById(R.id.line_purchase_card_BT).performClick();

        LinePurchaseSelectCardActivity cards = Robolectric.buildActivity(LinePurchaseSelectCardActivity.class, next(count)).setup().get();
        for (Store.Card c : new Store.Card[] {first, second}) {
            ((EditText) cards.findViewById(R.id.intput_card__ET)).setText(c.cardNo);
            cards.findViewById(R.id.line_purchase_add_card_BT).performClick();
        }
        cards.findViewById(R.id.line_purchase_select_card_BT).performClick();

        Intent cashierIntent = next(cards);
        assertEquals(FKChoosePayTypeActivity.class.getName(), cashierIntent.getComponent().getClassName());
        FKChoosePayTypeActivity cashier = Robolectric.buildActivity(FKChoosePayTypeActivity.class, cashierIntent).setup().get();
        waitFor("the balance", () -> server.last("AccountBalance.Req") != null);
        AppTestSupport.runFor(200);
        cashier.findViewById(R.id.yuezhifu_img).performClick();

        Intent payIntent = next(cashier);
        assertEquals(FKAccountBalancePayActivity.class.getName(), payIntent.getComponent().getClassName());
        FKAccountBalancePayActivity pay = Robolectric.buildActivity(FKAccountBalancePayActivity.class, payIntent).setup().get();
        AppTestSupport.runFor(200);
        assertEquals("¥ 200.00 元", ((TextView) pay.findViewById(R.id.yue_dingdanmoney)).getText().toString());
        ((EditText) pay.findViewById(R.id.sdm_yue_paypwd)).setText(member.payPassword);
        pay.findViewById(R.id.sdm_yuepay_btn).performClick();

        Intent result = next(pay);
        assertEquals(LineBuyCardResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("100.00", first.balance);
        assertEquals("105.00", second.balance);
        assertEquals(before.subtract(new BigDecimal("200")).setScale(2).toPlainString(), member.accountBalance);
        String shown = AppTestSupport.texts(Robolectric.buildActivity(LineBuyCardResultActivity.class, result).setup().get());
        assertTrue(shown, shown.contains("[buy_card_result_balance_TV 100.00]"));
    }
}

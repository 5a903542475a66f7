package com.bradafen.wallet.pay;

import static com.android.yufupay.AppTestSupport.next;
import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.card.CaptureActivity;
import com.bradafen.wallet.life.FKPaySuccessActivity;
import com.google.zxing.BarcodeFormat;
import com.bradafen.wallet.request.entity.PosRequest;
import com.bradafen.wallet.response.entity.PaymentQueryRsp;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The cashier: a scanned merchant's payment, paid with a card and the pay password. */
@RunWith(RobolectricTestRunner.class)
public class FKChoosePayTypeActivityTest {

    private ServerStandIn server;
    private Store.Member member;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.logIn();
        member = server.store.members.values().iterator().next();
        ((android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
    }

    /** The cashier as the scanner opens it for the merchant's code. */
    private FKChoosePayTypeActivity cashierFor(String code) {
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("qufen", "capture_activity");
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        capture.handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
        waitFor("the cashier", () -> shadowOf(capture).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(FKChoosePayTypeActivity.class, shadowOf(capture).getNextStartedActivity()).setup().get();
    }

    @Test
    public void merchantIsPaidWithAPhysicalCard() {
        Store.Card card = server.store.addCard(member, "2336000000009901", "100.00", false);
        FKChoosePayTypeActivity cashier = cashierFor("MRCH0000000000000001");
        waitFor("the pay types", () -> org.robolectric.util.ReflectionHelpers.getField(cashier, "payTypeListResponse") != null);
        assertEquals("扫码支付", ((TextView) cashier.findViewById(com.bradafen.etcsdk.R.id.tv_title)).getText().toString());
        assertTrue(AppTestSupport.texts(cashier), AppTestSupport.texts(cashier).contains("扫码支付 : 35.50"));
        // a merchant's code is paid with a card: the balance and bank ways are not offered
        assertEquals(View.GONE, cashier.findViewById(R.id.yuezhifu_img).getVisibility());
        assertEquals(View.GONE, cashier.findViewById(R.id.yinhangka_img).getVisibility());
        cashier.findViewById(R.id.shitika_im).performClick();

        Intent listIntent = next(cashier);
        assertEquals(FKChooseFukaListActivity.class.getName(), listIntent.getComponent().getClassName());
        FKChooseFukaListActivity list = Robolectric.buildActivity(FKChooseFukaListActivity.class, listIntent).setup().get();
        chooseCard(list, member, card);

        Intent payIntent = next(list);
        assertEquals(FKFukaPayActivity.class.getName(), payIntent.getComponent().getClassName());
        FKFukaPayActivity pay = Robolectric.buildActivity(FKFukaPayActivity.class, payIntent).setup().get();
        ((EditText) pay.findViewById(R.id.fuka_pay_pwd_et)).setText(member.payPassword);
        pay.findViewById(R.id.fuka_pay_btn).performClick();

        Intent done = next(pay);
        assertEquals(FKPaySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("64.50", card.balance);
        assertTrue(server.last("PayResultSign.Req").body.contains("\"payCardNo\":\"2336000000009901\""));
        FKPaySuccessActivity success = Robolectric.buildActivity(FKPaySuccessActivity.class, done).setup().get();
        assertTrue(AppTestSupport.texts(success), AppTestSupport.texts(success).contains("35.50"));
    }

    /** Clicks that card in the cashier's card list: after the list's header, the member's cards of its kind in order. */
    public static void chooseCard(FKChooseFukaListActivity list, Store.Member member, Store.Card card) {
        ListView cards = (ListView) list.findViewById(R.id.paycard_list);
        waitFor("the cards", () -> cards.getAdapter() != null && cards.getAdapter().getCount() > 2);
        int position = 1;
        for (Store.Card c : member.cards.subList(0, member.cards.indexOf(card))) {
            position += c.virtualCard == card.virtualCard ? 1 : 0;
        }
        cards.performItemClick(null, position, position);
    }

    /** In the cashier, picks that card (physical or e-card) and pays with the member's pay password; the pay screen. */
    public static FKFukaPayActivity payWithCard(FKChoosePayTypeActivity cashier, Store.Member member, Store.Card card) {
        cashier.findViewById(card.virtualCard ? R.id.dianzika_img : R.id.shitika_im).performClick();
        FKChooseFukaListActivity list = Robolectric.buildActivity(FKChooseFukaListActivity.class, next(cashier)).setup().get();
        chooseCard(list, member, card);
        FKFukaPayActivity pay = Robolectric.buildActivity(FKFukaPayActivity.class, next(list)).setup().get();
        ((EditText) pay.findViewById(R.id.fuka_pay_pwd_et)).setText(member.payPassword);
        pay.findViewById(R.id.fuka_pay_btn).performClick();
        return pay;
    }

    private static String titleFor(Intent intent) {
        FKChoosePayTypeActivity cashier = Robolectric.buildActivity(FKChoosePayTypeActivity.class, intent).setup().get();
        return ((TextView) cashier.findViewById(com.bradafen.etcsdk.R.id.tv_title)).getText().toString();
    }

    private static Intent cashier(String qufens) {
        return new Intent(RuntimeEnvironment.getApplication(), FKChoosePayTypeActivity.class).putExtra("qufens", qufens);
    }

    private static PaymentQueryRsp bill(String fen) {
        PaymentQueryRsp bill = new PaymentQueryRsp();
        bill.setPayAmount(new java.math.BigDecimal(fen));
        bill.setChargeKey("1001234567");
        return bill;
    }

    @Test
    public void cashierTitleFollowsWhereThePaymentComesFrom() {
        assertEquals("手机充值", titleFor(cashier("PC").putExtra("phnum", "13900000000").putExtra("phmoney", "5000")));
        assertEquals("线下购福卡", titleFor(cashier("LinePurchaseSelectCardActivity").putExtra("totleBlance", "200")));
        assertEquals("水费缴费", titleFor(cashier("WC").putExtra("items", bill("100")).putExtra("quhao", "010")));
        assertEquals("燃气缴费", titleFor(cashier("GC").putExtra("items", bill("100")).putExtra("quhao", "010")));
        PosRequest refund = new PosRequest("", "PosRefundScan.Req");
        refund.setTranType("1");
        refund.setTranAmt("000000001200");
        refund.setMerchantId("880000000000001");
        assertEquals("POS退款", titleFor(cashier("capture_activity").putExtra("money", "1200").putExtra("posRequest", refund)));
    }

    @Test
    public void billAboveTheBalanceCannotBePaidFromIt() {
        FKChoosePayTypeActivity cashier = Robolectric.buildActivity(FKChoosePayTypeActivity.class,
                cashier("WC").putExtra("items", bill(fen(member.accountBalance) + "00")).putExtra("quhao", "010")).setup().get();
        waitFor("the balance", () -> server.last("AccountBalance.Req") != null
                && ((TextView) cashier.findViewById(R.id.payment_yuemoneytv)).getText().length() > 0);
        assertEquals(false, cashier.findViewById(R.id.yuezhifu_img).isClickable());
        cashier.findViewById(R.id.yuezhifu_img).performClick();
        assertEquals("您的账户余额不足,请选择其他支付方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardWithLessThanTheAmountIsRefused() {
        Store.Card card = server.store.addCard(member, "2336000000009905", "1.00", false);
        FKChooseFukaListActivity list = Robolectric.buildActivity(FKChooseFukaListActivity.class, cashier("capture_activity")
                .putExtra("money", "3550").putExtra("katype", 2).putExtra("merchantId", "880000000000001")).setup().get();
        chooseCard(list, member, card);
        assertEquals("此卡余额不足,请选择其他卡支付", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    private static String fen(String yuan) {
        return new java.math.BigDecimal(yuan).movePointRight(2).setScale(0).toPlainString();
    }
}

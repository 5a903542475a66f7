package com.bradafen.wallet.etc;

import static com.android.yufupay.AppTestSupport.next;
import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ScanPayModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.buy.FKRechargeActivity;
import com.bradafen.wallet.fragment.CardManagerFragmentTest;
import com.bradafen.wallet.life.FKPaySuccessActivity;
import com.bradafen.wallet.pay.FKAccountBalancePayActivity;
import com.bradafen.wallet.pay.FKBankPayActivity;
import com.bradafen.wallet.pay.FKChoseBankActivity;
import com.bradafen.wallet.pay.FKChoosePayTypeActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

/** An ETC load order sent by the ETC part's broadcast, paid at the cashier from the balance; or with a bank card. */
@RunWith(RobolectricTestRunner.class)
public class FKEtcOrderActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.logIn();
    }

    @Test
    public void etcOrderFromTheBroadcastIsPaidFromTheBalance() {
        Store.Member member = server.store.members.values().iterator().next();
        member.accountBalance = "500.00"; // other tests spend it too
        BigDecimal before = new BigDecimal(member.accountBalance);
        Application app = RuntimeEnvironment.getApplication();
        // as the ETC part's doOperation sends it: status|order|time|amount (fen)|card|plate|balance|member|reader
        Intent broadcast = new Intent("com.bratenix.payplatform.etc.receiver")
                .setComponent(new ComponentName(app, "com.bradafen.wallet.receiver.FKEtcSdkReceiver"))
                .putExtra("resultCode", new String[] {"4", "1|E20261211001|2026-12-11 10:00:00|5000|1101000012345678|京A12345|1200|"
                        + member.userId + "|00:11:22:33:44:55"});
        app.sendBroadcast(broadcast);
        AppTestSupport.runFor(100);
        Intent orderIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(FKEtcOrderActivity.class.getName(), orderIntent.getComponent().getClassName());

        FKEtcOrderActivity order = Robolectric.buildActivity(FKEtcOrderActivity.class, orderIntent).setup().get();
        assertTrue(AppTestSupport.texts(order), AppTestSupport.texts(order).contains("E20261211001"));
        order.findViewById(R.id.fk_etc_paybtn).performClick();
        Intent cashierIntent = next(order);
        assertEquals(FKChoosePayTypeActivity.class.getName(), cashierIntent.getComponent().getClassName());
        assertTrue(server.last("CreateOrderSign.Req").body.contains("\"rechargeCardNo\":\"1101000012345678\""));

        FKAccountBalancePayActivity pay = payFromTheBalance(cashierIntent, member);

        assertEquals(FKPaySuccessActivity.class.getName(), next(pay).getComponent().getClassName());
        assertEquals(before.subtract(new BigDecimal("50.00")).toPlainString(), member.accountBalance);
        String orderNo = server.module(ScanPayModule.class).orders.keySet().stream().reduce((a, b) -> b).get();
        assertTrue(server.module(ScanPayModule.class).orders.get(orderNo).paid);
    }

    @Test
    public void cardRechargeOrderPaidFromTheBalanceCreditsTheCard() {
        Store.Member m = CardManagerFragmentTest.member(server, "13820000231", "2336200000000231", "45.00", false);
        FKNewMainActivity main = CardManagerFragmentTest.cardTab("¥45.00");
        CardManagerFragmentTest.menu(main, "卡充值");
        FKRechargeActivity recharge = Robolectric.buildActivity(FKRechargeActivity.class, next(main)).setup().get();
        ((android.widget.TextView) recharge.findViewById(R.id.f_recharge_amount_et)).setText("20");
        recharge.findViewById(R.id.f_recharge_sure_btn).performClick();
        FKEtcOrderActivity order = Robolectric.buildActivity(FKEtcOrderActivity.class, next(recharge)).setup().get();
        order.findViewById(R.id.fk_etc_paybtn).performClick();
        payFromTheBalance(next(order), m);
        waitFor("the card credited", () -> "65.00".equals(m.cards.get(0).balance));
        assertEquals("280.00", m.accountBalance);
    }

    /** In the cashier of that Intent, pays from the member's balance with the pay password; the pay screen. */
    public static FKAccountBalancePayActivity payFromTheBalance(Intent cashierIntent, Store.Member member) {
        FKChoosePayTypeActivity cashier = Robolectric.buildActivity(FKChoosePayTypeActivity.class, cashierIntent).setup().get();
        waitFor("the balance", () -> ((android.widget.TextView) cashier.findViewById(R.id.payment_yuemoneytv)).length() > 0);
        AppTestSupport.runFor(200);
        cashier.findViewById(R.id.yuezhifu_img).performClick();
        FKAccountBalancePayActivity pay = Robolectric.buildActivity(FKAccountBalancePayActivity.class, next(cashier)).setup().get();
        AppTestSupport.runFor(200);
        ((EditText) pay.findViewById(R.id.sdm_yue_paypwd)).setText(member.payPassword);
        pay.findViewById(R.id.sdm_yuepay_btn).performClick();
        return pay;
    }

    @Test
    public void etcOrderIsPaidWithABankCard() {
        Store.Member member = server.store.members.values().iterator().next();
        server.module(com.android.yufupay.server.BankModule.class).bind(member.userId, "6222020000009907", member.mobile);
        Intent orderIntent = new Intent(RuntimeEnvironment.getApplication(), FKEtcOrderActivity.class).putExtra("tags", 1)
                .putExtra("etcOrderId", "E20261211002").putExtra("orderTime", "2026-12-11 11:00:00").putExtra("ordermoney", "3000")
                .putExtra("etcCardNo", "1101000012345678").putExtra("vehiclePlateNo", "京A12345").putExtra("cardBalance", "1200")
                .putExtra("memberId", member.userId);
        FKEtcOrderActivity order = Robolectric.buildActivity(FKEtcOrderActivity.class, orderIntent).setup().get();
        order.findViewById(R.id.fk_etc_paybtn).performClick();
        FKChoosePayTypeActivity cashier = Robolectric.buildActivity(FKChoosePayTypeActivity.class, next(order)).setup().get();
        waitFor("the bank cards", () -> server.last("GetCardList.Req") != null);
        AppTestSupport.runFor(300);
        cashier.findViewById(R.id.yinhangka_img).performClick();
        AppTestSupport.runFor(300);
        // the quick list's "more cards" leads to the bank chooser
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bankpay_pop_more).performClick();
        Intent chooserIntent = next(cashier);
        assertEquals(FKChoseBankActivity.class.getName(), chooserIntent.getComponent().getClassName());
        FKChoseBankActivity chooser = Robolectric.buildActivity(FKChoseBankActivity.class, chooserIntent).setup().get();
        ListView banks = (ListView) chooser.findViewById(R.id.choose_bank_list);
        waitFor("the bank cards", () -> banks.getAdapter() != null && banks.getAdapter().getCount() > 0);
        int last = banks.getAdapter().getCount() - 1;
        banks.getOnItemClickListener().onItemClick(banks, null, last, last);

        Intent bankIntent = next(chooser);
        assertEquals(FKBankPayActivity.class.getName(), bankIntent.getComponent().getClassName());
        FKBankPayActivity pay = Robolectric.buildActivity(FKBankPayActivity.class, bankIntent).setup().get();
        ((EditText) pay.findViewById(R.id.topup_step_pwd_et)).setText(member.payPassword);
        pay.findViewById(R.id.f_topup_step_sure_btn).performClick();
        assertEquals(FKPaySuccessActivity.class.getName(), next(pay).getComponent().getClassName());
        ScanPayModule scanPay = server.module(ScanPayModule.class);
        ScanPayModule.Payment paid = scanPay.payments.get(scanPay.payments.size() - 1);
        assertEquals("bank:6222020000009907", paid.payer);
        assertEquals("30.00", paid.amount);
    }

    @Test
    public void cardPurchaseOrderFromThePurchaseBroadcastReachesTheCashier() {
        Application app = RuntimeEnvironment.getApplication();
        // as the purchase part sends it: code 2 "to pay", the order and its total in fen
        app.sendBroadcast(new Intent("com.bradafen.purchase.receiver")
                .setComponent(new ComponentName(app, "com.bradafen.wallet.receiver.FKPurReceiver"))
                .putExtra("code", 2).putExtra("person", 2).putExtra("orderId", "B20261211003").putExtra("total", 20000f));
        AppTestSupport.runFor(100);
        Intent orderIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(FKEtcOrderActivity.class.getName(), orderIntent.getComponent().getClassName());
        FKEtcOrderActivity order = Robolectric.buildActivity(FKEtcOrderActivity.class, orderIntent).setup().get();
        order.findViewById(R.id.fk_etc_paybtn).performClick();
        AppTestSupport.runFor(200);
        Intent cashierIntent = next(order);
        assertEquals("buycard", cashierIntent.getStringExtra("qufens"));
        assertTrue(server.last("CreateOrderSign.Req").body.contains("\"merchantOrderId\":\"B20261211003\""));
        FKChoosePayTypeActivity cashier = Robolectric.buildActivity(FKChoosePayTypeActivity.class, cashierIntent).setup().get();
        assertTrue(((android.widget.TextView) cashier.findViewById(R.id.content_tv)).getText().toString().startsWith("个人购买"));
    }
}

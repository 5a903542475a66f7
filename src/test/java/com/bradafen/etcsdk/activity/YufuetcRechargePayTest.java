package com.bradafen.etcsdk.activity;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.EtcModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.etc.FKEtcOrderActivity;
import com.bradafen.wallet.etc.FKEtcOrderActivityTest;
import com.bradafen.wallet.life.FKPaySuccessActivity;
import com.bradafen.yufunfc_uim.view.activity.NfcRechargeTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Loading money onto the card: amount, order, the wallet's payment, writing the card, confirming. */
@RunWith(RobolectricTestRunner.class)
public class YufuetcRechargePayTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @Test
    public void loadOrdersPaysInTheWalletWritesTheCardAndConfirms() {
        Intent intent = YufuetcRechargeBindTest.readCard("充值");
        assertEquals(YufuetcRechargePay.class.getName(), intent.getComponent().getClassName());
        int before = Integer.parseInt(intent.getStringExtra("cardBalance"));
        YufuetcRechargePay pay = Robolectric.buildActivity(YufuetcRechargePay.class, intent).setup().get();
        ((EditText) pay.findViewById(R.id.et)).setText("200");
        pay.findViewById(R.id.Btn).performClick();

        // the order goes to the wallet's receiver, which opens the wallet's ETC order to pay
        waitFor("the wallet's order", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FKEtcOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("20000", order.getStringExtra("ordermoney"));
        assertEquals(1, order.getIntExtra("tags", 0));
        String etcOrderId = order.getStringExtra("etcOrderId");
        assertTrue(server.last("/etcrecharge/createOrder.do").body.contains("\"amount\":\"20000\""));
        FKEtcOrderActivity walletOrder = Robolectric.buildActivity(FKEtcOrderActivity.class, order).setup().get();
        assertEquals("200.00", ((TextView) walletOrder.findViewById(R.id.etcsdk_money)).getText().toString());
        assertEquals(etcOrderId, ((TextView) walletOrder.findViewById(R.id.etcsdk_ordernum)).getText().toString());
        walletOrder.findViewById(R.id.fk_etc_paybtn).performClick();
        waitFor("the cashier", () -> shadowOf(walletOrder).peekNextStartedActivity() != null);
        com.bradafen.wallet.pay.FKChoosePayTypeActivity cashier = Robolectric.buildActivity(com.bradafen.wallet.pay.FKChoosePayTypeActivity.class,
                shadowOf(walletOrder).getNextStartedActivity()).setup().get();
        assertTrue(com.android.yufupay.AppTestSupport.texts(cashier).contains("订单金额 : 200.00元"));

        // paid at the cashier, the wallet's success screen hands the order back to be written on the card
        Store.Member member = server.store.members.values().iterator().next();
        member.accountBalance = "500.00"; // other tests spend it too
        walletOrder.findViewById(R.id.fk_etc_paybtn).performClick();
        FKEtcOrderActivityTest.payFromTheBalance(AppTestSupport.next(walletOrder), member);
        Robolectric.buildActivity(FKPaySuccessActivity.class, NfcRechargeTest.started(FKPaySuccessActivity.class)).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Intent write = NfcRechargeTest.started(YufuetcRechargeBabyReadCard.class);
        assertEquals(etcOrderId, write.getStringExtra("etcOrderId"));
        Robolectric.buildActivity(YufuetcRechargeBabyReadCard.class, write).setup();
        Intent done = NfcRechargeTest.started(YufuetcRingWriteSuccess.class);
        EtcModule.Order o = server.module(EtcModule.class).orders.get(etcOrderId);
        assertEquals("confirmed", o.status);
        assertTrue(server.last("/etcrecharge/etcRechargeConfirm.do").body.contains(etcOrderId));
        YufuetcRingWriteSuccess success = Robolectric.buildActivity(YufuetcRingWriteSuccess.class, done).setup().get();
        assertEquals(String.format("%.2f", (before + 20000) / 100.0), ((TextView) success.findViewById(R.id.tv5)).getText().toString());
    }

    @Test
    public void amountsMustBeWholeHundredsOfYuan() {
        Intent intent = YufuetcRechargeBindTest.readCard("充值");
        YufuetcRechargePay pay = Robolectric.buildActivity(YufuetcRechargePay.class, intent).setup().get();
        EditText amount = (EditText) pay.findViewById(R.id.et);
        amount.setText("");
        pay.findViewById(R.id.Btn).performClick();
        assertEquals("输入的金额不能为空", EtcHomeMainActivityTest.toast());
        amount.setText("50");
        pay.findViewById(R.id.Btn).performClick();
        assertEquals("输入的金额不能低于100", EtcHomeMainActivityTest.toast());
        amount.setText("150");
        pay.findViewById(R.id.Btn).performClick();
        assertEquals("输入的金额必须为100的整数倍", EtcHomeMainActivityTest.toast());
    }

    @Test
    public void returnFromThePaySuccessScreenGoesHomeOnly() {
        YufuetcPaySuccess success = Robolectric.buildActivity(YufuetcPaySuccess.class).setup().get();
        success.findViewById(R.id.etc_btn_return).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500));
        assertEquals(EtcHomeMainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        org.junit.Assert.assertNull(shadowOf(success).getNextStartedActivity());
    }
}

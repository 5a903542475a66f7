package com.bradafen.wallet.buy;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.entity.HtmlCallEtcBuy;
import com.bradafen.wallet.etc.FKEtcOrderActivity;
import com.bradafen.wallet.fragment.CardManagerFragmentTest;
import com.bradafen.wallet.pay.FKChoosePayTypeActivity;
import com.bradafen.wallet.pay.FKChoosePayTypeActivityTest;
import com.bradafen.wallet.pay.FKFukaPayActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Recharge a card from the card tab: the amount's rules, then the order paid at the cashier with an e-card, in its bills. */
@RunWith(RobolectricTestRunner.class)
public class FKRechargeActivityTest {

    @Test
    public void rechargeOrdersTheAmountAndOpensTheCashier() {
        ServerStandIn server = AppTestSupport.server();
        Store.Member m = CardManagerFragmentTest.member(server, "13820000021", "2336200000000021", "45.00", false,
                "8888200000000022", "200.00", true);
        FKNewMainActivity main = CardManagerFragmentTest.cardTab("¥45.00");
        CardManagerFragmentTest.menu(main, "卡充值");
        waitFor("the account check", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FKRechargeActivity.class.getName(), intent.getComponent().getClassName());
        FKRechargeActivity recharge = Robolectric.buildActivity(FKRechargeActivity.class, intent).setup().get();
        assertEquals("当前余额: 45.00元", ((TextView) recharge.findViewById(R.id.f_recharge_balance_tv)).getText().toString());

        TextView amount = (TextView) recharge.findViewById(R.id.f_recharge_amount_et);
        String[][] refused = {{"", "请输入充值金额"}, {"0", "请输入充值金额"}, {"1.005", "请输入充值金额"},
                {"5000.01", "单笔充值金额不能超过5000元"}};
        for (String[] r : refused) {
            amount.setText(r[0]);
            recharge.findViewById(R.id.f_recharge_sure_btn).performClick();
            assertEquals(r[0], r[1], ShadowToast.getTextOfLatestToast());
        }
        amount.setText("100.50");
        recharge.findViewById(R.id.f_recharge_sure_btn).performClick();
        waitFor("the order", () -> shadowOf(recharge).peekNextStartedActivity() != null);
        String order = server.last("VirtualCardMakeOrder.Req").body;
        assertTrue(order, order.contains("\"cardNo\":\"2336200000000021\"") && order.contains("\"orderAmount\":\"10050\""));
        Intent pay = shadowOf(recharge).getNextStartedActivity();
        assertEquals(FKEtcOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("10050", ((HtmlCallEtcBuy) pay.getSerializableExtra("callEtcBuy")).getMerchantOrderAmt());

        // the order screen, the cashier and the card's pay screen show the amount; the other card pays it
        FKEtcOrderActivity orderScreen = Robolectric.buildActivity(FKEtcOrderActivity.class, pay).setup().get();
        assertEquals("100.50元", ((TextView) orderScreen.findViewById(R.id.etcsdk_money)).getText().toString());
        orderScreen.findViewById(R.id.fk_etc_paybtn).performClick();
        FKChoosePayTypeActivity cashier = Robolectric.buildActivity(FKChoosePayTypeActivity.class, AppTestSupport.next(orderScreen)).setup().get();
        assertTrue(AppTestSupport.texts(cashier), AppTestSupport.texts(cashier).contains("福卡充值 : 100.50"));
        AppTestSupport.runFor(500);
        FKFukaPayActivity payScreen = FKChoosePayTypeActivityTest.payWithCard(cashier, m, m.cards.get(1));
        assertEquals("¥ 100.50 元", ((TextView) payScreen.findViewById(R.id.fuka_pay_amount_tv)).getText().toString());
        waitFor("the payment", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("支付成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("99.50", m.cards.get(1).balance);
        assertEquals("145.50", m.cards.get(0).balance);
        // the e-card's bills open with the 200.00 it was made with, then the payment
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(0).select();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        main.findViewById(R.id.card_virtual_layout).performClick();
        waitFor("the e-card", () -> "¥99.50".equals(((TextView) main.findViewById(R.id.card_manager_balance_tv)).getText().toString()));
        assertEquals(java.util.Arrays.asList("100.50元 福卡平台 消费", "200.00元 福卡平台 充值"), CardManagerFragmentTest.bills(main));
    }
}

package com.bradafen.wallet.fukavip;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.card.DianzikaZengyuListActivityTest;
import com.bradafen.wallet.fragment.CardManagerFragmentTest;
import com.bradafen.wallet.ui.FKNewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Fuka VIP upgrade from the home tile: a card's balance, less the 1% fee, moves onto the member's VIP card. */
@RunWith(RobolectricTestRunner.class)
public class FKTransferCardActivityTest {

    @Test
    public void upgradeMovesTheBalanceLessTheFeeOntoTheVipCard() {
        ServerStandIn server = AppTestSupport.server();
        Store.Member m = CardManagerFragmentTest.member(server, "13820000091", "8866200000000091", "10.00", true,
                "2336200000000092", "200.00", false);
        m.cards.get(0).fukaVipRemark = "福卡VIP专享";
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        com.android.yufupay.AppTestSupport.clickHomeTile(main, "富卡会员");
        Intent intent = DianzikaZengyuListActivityTest.started(main);
        assertEquals(FKTransferCardActivity.class.getName(), intent.getComponent().getClassName());
        FKTransferCardActivity transfer = Robolectric.buildActivity(FKTransferCardActivity.class, intent).setup().get();
        waitFor("the card to upgrade", () -> ((TextView) transfer.findViewById(R.id.transfer_amount_tv)).length() > 0);
        assertEquals("200.00元", ((TextView) transfer.findViewById(R.id.transfer_amount_tv)).getText().toString());
        assertEquals("2336200000000092", ((TextView) transfer.findViewById(R.id.transfer_normal_card_tv)).getText().toString());

        transfer.findViewById(R.id.transfer_next_btn).performClick();
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        ((TextView) transfer.findViewById(R.id.transfer_pay_pwd_et)).setText("123456");
        transfer.findViewById(R.id.transfer_next_btn).performClick();
        waitFor("the fee", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("198.00元", ((TextView) pay.findViewById(R.id.vipfuka_pay_totalamount)).getText().toString());
        assertEquals("2.00元", ((TextView) pay.findViewById(R.id.vipfuka_pay_servicefee)).getText().toString());
        pay.findViewById(R.id.vipfuka_pay__btn).performClick();

        Intent success = DianzikaZengyuListActivityTest.started(transfer);
        assertEquals(FKFukaVipSuccesslActivity.class.getName(), success.getComponent().getClassName());
        FKFukaVipSuccesslActivity done = Robolectric.buildActivity(FKFukaVipSuccesslActivity.class, success).setup().get();
        assertEquals("0.00", m.cards.get(1).balance);
        assertEquals("208.00", m.cards.get(0).balance);
        assertEquals("198.00", ((TextView) done.findViewById(R.id.vip_success_total_tv)).getText().toString());
        // the upgraded card's bills: the 200.00 it was made with, then the transfer to the VIP card
        assertEquals(java.util.Arrays.asList("200.00元 8866200000000091 转出", "200.00元 福卡平台 充值"),
                CardManagerFragmentTest.bills(CardManagerFragmentTest.cardTab("¥0.00")));
    }
}

package com.bradafen.etcsdk.activity;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.EtcModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.etc.FKEtcOrderActivity;
import com.bradafen.wallet.etc.FKEtcOrderActivityTest;
import com.bradafen.wallet.life.FKPaySuccessActivity;
import com.bradafen.yufunfc_uim.view.activity.NfcRechargeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Repaying a card's unpaid tolls before loading it; once repaid, the card loads. */
@RunWith(RobolectricTestRunner.class)
public class ETCAbnormityOrderActivityTest {

    @Test
    public void unpaidTollsAreListedAndTheirSumGoesToTheWalletsPayment() {
        ServerStandIn server = AppTestSupport.server();
        EtcModule etc = server.module(EtcModule.class);
        etc.abnormal.put("32011800000000012345", Arrays.asList(1500, 2500));
        try {
            Intent intent = YufuetcRechargeBindTest.readCard("充值");
            assertEquals(ETCAbnormityOrderActivity.class.getName(), intent.getComponent().getClassName());
            ETCAbnormityOrderActivity orders = Robolectric.buildActivity(ETCAbnormityOrderActivity.class, intent).setup().get();
            ListView list = (ListView) orders.findViewById(R.id.abnormityOrderList);
            assertEquals(2, list.getAdapter().getCount());
            // each toll in yuan, as its row shows it
            String row = AppTestSupport.texts(list.getAdapter().getView(0, null, list));
            assertTrue(row, row.contains("产生15.00元充值欠款"));
            orders.findViewById(R.id.recharge).performClick();
            waitFor("the wallet's order", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(FKEtcOrderActivity.class.getName(), order.getComponent().getClassName());
            assertEquals(999, order.getIntExtra("tags", 0));
            assertEquals("4000", order.getStringExtra("ordermoney"));
            assertEquals("32011800000000012345", etc.repayments.get(order.getStringExtra("etcOrderId")));

            Store.Member member = server.store.members.values().iterator().next();
            member.accountBalance = "500.00"; // other tests spend it too
            FKEtcOrderActivity repay = Robolectric.buildActivity(FKEtcOrderActivity.class, order).setup().get();
            repay.findViewById(R.id.fk_etc_paybtn).performClick();
            FKEtcOrderActivityTest.payFromTheBalance(AppTestSupport.next(repay), member);
            NfcRechargeTest.started(FKPaySuccessActivity.class);
            assertEquals(YufuetcRechargePay.class.getName(), YufuetcRechargeBindTest.readCard("充值").getComponent().getClassName());
        } finally {
            etc.abnormal.clear();
        }
    }
}

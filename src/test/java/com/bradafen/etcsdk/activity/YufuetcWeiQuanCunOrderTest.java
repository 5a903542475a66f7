package com.bradafen.etcsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.EtcModule;
import com.android.yufupay.server.ServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Finishing or repairing a paid load the card did not get; the load's failure screen, whose last try refunds. */
@RunWith(RobolectricTestRunner.class)
public class YufuetcWeiQuanCunOrderTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // the order screen refuses a click within a second of the last one, which may be the last test's
        org.robolectric.util.ReflectionHelpers.setStaticField(com.bradafen.etcsdk.utils.ETCSDKUtils.class, "lastClickTime", 0L);
    }

    private EtcModule.Order unfinished(String status, String balanceBefore) {
        EtcModule.Order o = new EtcModule.Order();
        o.etcOrderId = "ETCT" + System.nanoTime();
        o.etcCardNo = "32011800000000012345";
        o.amount = 10000;
        o.status = status;
        o.payOrder = "P" + o.etcOrderId;
        o.rechargeId = "R" + o.etcOrderId;
        o.balanceBefore = balanceBefore;
        server.module(EtcModule.class).orders.put(o.etcOrderId, o);
        return o;
    }

    private void finish(EtcModule.Order o) {
        Intent intent = YufuetcRechargeBindTest.readCard("充值");
        assertEquals(YufuetcWeiQuanCunOrder.class.getName(), intent.getComponent().getClassName());
        YufuetcWeiQuanCunOrder order = Robolectric.buildActivity(YufuetcWeiQuanCunOrder.class, intent).setup().get();
        assertEquals("100.00", ((TextView) order.findViewById(R.id.amt)).getText().toString());
        order.findViewById(R.id.gerenzc_queding).performClick();
        Intent done = YufuetcRechargeBindTest.next(order, "the load");
        assertEquals(YufuetcRingWriteSuccess.class.getName(), done.getComponent().getClassName());
        assertEquals("confirmed", o.status);
    }

    @Test
    public void aPaidLoadIsWrittenOnTheNextReading() {
        EtcModule.Order o = unfinished("paid", null);
        finish(o);
        assertTrue(server.last("/etcrecharge/etcRecharge.do").body.contains(o.etcOrderId));
    }

    @Test
    public void aWrittenLoadTheCardLacksIsRepairedAndLoadedAgain() {
        EtcModule.Order o = unfinished("written", "99999999");
        finish(o);
        assertTrue(server.last("/etcrecharge/orderRepair.do").body.contains(o.rechargeId));
    }

    @Test
    public void theFailureScreensLastTryRefundsThePayment() {
        YufuetcRechargeBindTest.readCard("余额查询"); // the card read before the load
        EtcModule.Order o = unfinished("paid", null);
        YufuetcRingWriteDefault failed = Robolectric.buildActivity(YufuetcRingWriteDefault.class,
                new Intent(RuntimeEnvironment.getApplication(), YufuetcRingWriteDefault.class).putExtra("count", 2)).setup().get();
        failed.findViewById(R.id.gerenzc_queding).performClick();
        AppTestSupport.waitFor("the refund", () -> AppTestSupport.dialog() != null
                && AppTestSupport.texts(AppTestSupport.dialog().getWindow().getDecorView()).contains("原支付费用已返回您的支付账户"));
        assertEquals("refunded", o.status);
    }
}

package com.bradafen.wallet.card;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.MerchantModule;
import com.android.yufupay.server.ServerStandIn;
import com.bradafen.wallet.etc.FKEtcOrderActivity;
import com.bradafen.wallet.ui.FKAllOrderActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My orders: physical card orders, their detail and receipt, e-card orders and their payment. */
@RunWith(RobolectricTestRunner.class)
public class FKOrderManagerActivityTest {

    private ServerStandIn server;
    private FKAllOrderActivity all;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.logIn();
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        AppTestSupport.runFor(300);
        main.findViewById(R.id.order_layout).performClick();
        all = Robolectric.buildActivity(FKAllOrderActivity.class, next(main, FKAllOrderActivity.class)).setup().get();
    }

    static Intent next(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void shippedOrderIsReceivedFromTheListAndItsDetailShowsTheTotal() {
        all.findViewById(R.id.entity_order_layout).performClick();
        FKOrderManagerActivity manager = Robolectric.buildActivity(FKOrderManagerActivity.class,
                next(all, FKOrderManagerActivity.class)).setup().get();
        ListView list = (ListView) manager.findViewById(R.id.ordermanager_mlist);
        waitFor("the orders", () -> list.getAdapter().getCount() >= 3);
        MerchantModule.Order shipped = server.module(MerchantModule.class).orders.get(0);
        // newest first, after the list's header: the unpaid order, then the shipped one
        assertTrue(AppTestSupport.texts(row(list, 1)).contains("待付款"));
        View shippedRow = row(list, 2);
        assertTrue(AppTestSupport.texts(shippedRow), AppTestSupport.texts(shippedRow).contains(shipped.orderCode));
        shippedRow.findViewById(R.id.ordermanager_tuihuotv).performClick();
        waitFor("the receipt", () -> shipped.deliverStatus == 3);
        assertTrue(server.last("GetConfirmReceiptBusiness.Req").body.contains(shipped.orderCode));
        waitFor("the list again", () -> list.getAdapter().getCount() >= 3 && AppTestSupport.texts(row(list, 2)).contains("已签收"));

        list.performItemClick(null, 2, 2);
        Intent detailIntent = next(manager, FKOrderDetialActivity.class);
        assertEquals(shipped.orderCode, detailIntent.getStringExtra("orderCode"));
        FKOrderDetialActivity detail = Robolectric.buildActivity(FKOrderDetialActivity.class, detailIntent).setup().get();
        waitFor("the detail", () -> AppTestSupport.texts(detail).contains("订单号:" + shipped.orderCode));
        assertTrue(AppTestSupport.texts(detail), AppTestSupport.texts(detail).contains("510.00元"));

        // a row reused for an unpaid order not yet due for payment keeps no label of the shipped order
        ((com.bradafen.wallet.adapter.OrderListAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter())
                .getPageData(0).setOrderStatus(0);
        View reused = list.getAdapter().getView(1, row(list, 2), list);
        assertEquals("", ((android.widget.TextView) reused.findViewById(R.id.ordermanager_tuihuotv)).getText().toString());
    }

    @Test
    public void unpaidECardOrderGoesOnToPayment() {
        all.findViewById(R.id.virtual_order_layout).performClick();
        FKDianzikaOrderManagerActivity ecards = Robolectric.buildActivity(FKDianzikaOrderManagerActivity.class,
                next(all, FKDianzikaOrderManagerActivity.class)).setup().get();
        ListView list = (ListView) ecards.findViewById(R.id.dianzika_order_list);
        waitFor("the e-card orders", () -> list.getAdapter().getCount() == 2);
        View unpaid = row(list, 0);
        assertTrue(AppTestSupport.texts(unpaid), AppTestSupport.texts(unpaid).contains("￥300.00"));
        unpaid.findViewById(R.id.pay_BT).performClick();
        Intent pay = next(ecards, FKEtcOrderActivity.class);
        assertEquals(5, pay.getIntExtra("tags", 0));
        assertEquals("buycard", pay.getStringExtra("qufens"));
        assertEquals("30000", ((com.bradafen.wallet.request.entity.BuyCardParam) pay.getSerializableExtra("buyCardParam")).getMerchantOrderAmt());
        assertTrue(server.last("GetOrdersBusiness.Req").body.contains("\"cardType\":\"1\""));
    }
}

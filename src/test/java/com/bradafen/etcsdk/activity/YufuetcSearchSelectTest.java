package com.bradafen.etcsdk.activity;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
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

/** Recharge records by card number (and the looked-up cards, one deleted); travel records. */
@RunWith(RobolectricTestRunner.class)
public class YufuetcSearchSelectTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    private static Intent search(YufuetcSearchSelect select, String cardNo) {
        ((TextView) select.findViewById(R.id.etc_search_et)).setText(cardNo);
        select.findViewById(R.id.etc_search_IB1).performClick();
        return shadowOf(select).getNextStartedActivity();
    }

    @Test
    public void rechargeRecordsOfACardNumberAndTheCardsLookedUp() {
        EtcModule.Order o = new EtcModule.Order();
        o.etcOrderId = "ETCT77777";
        o.etcCardNo = "32011800000000077777";
        o.plate = "苏B77777";
        o.amount = 30000;
        o.balanceBefore = "1000";
        o.status = "confirmed";
        o.orderTime = "2026-12-01 09:00:00";
        server.module(EtcModule.class).orders.put(o.etcOrderId, o);

        EtcHomeMainActivity home = EtcHomeMainActivityTest.openFromWallet();
        Intent select = EtcHomeMainActivityTest.clickTile(home, R.id.fketc_home_grid, "充值查询");
        YufuetcSearchSelect first = Robolectric.buildActivity(YufuetcSearchSelect.class, select).setup().get();
        assertEquals(null, search(first, "3201 1800 0000"));
        assertEquals("ETC卡号格式不对", EtcHomeMainActivityTest.toast());
        Intent records = search(first, "32011800000000077777");
        assertEquals(YufuetcRechargeSelect.class.getName(), records.getComponent().getClassName());

        YufuetcRechargeSelect list = Robolectric.buildActivity(YufuetcRechargeSelect.class, records).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv1);
        waitFor("the records", () -> lv.getAdapter().getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount());
        String row = AppTestSupport.texts(lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv));
        assertTrue(row, row.contains("圈存成功") && row.contains("300.00") && row.contains("310.00") && row.contains("ETCT77777"));

        // the card is remembered for this phone; its row's button deletes it
        YufuetcSearchSelect again = Robolectric.buildActivity(YufuetcSearchSelect.class, select).setup().get();
        again.findViewById(R.id.etc_search_et).requestFocus();
        ListView cards = (ListView) again.findViewById(R.id.etc_search_lv1);
        waitFor("the cards looked up", () -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0);
        int n = cards.getAdapter().getCount();
        android.view.View card = null;
        for (int i = 0; i < n; i++) {
            android.view.View v = cards.getAdapter().getView(i, null, cards);
            if (AppTestSupport.texts(v).contains("苏B77777")) {
                card = v;
            }
        }
        card.findViewById(R.id.ib1).performClick();
        waitFor("the card's deletion", () -> cards.getAdapter().getCount() == n - 1);
        assertTrue(server.last("/etc/deleteEtcCardRecord.do").body.contains("32011800000000077777"));
    }

    @Test
    public void travelRecordsOfACardNumber() {
        EtcHomeMainActivity home = EtcHomeMainActivityTest.openFromWallet();
        Intent select = EtcHomeMainActivityTest.clickTile(home, R.id.fketc_home_grid, "出行查询");
        // the trips of the card in the reader
        Intent trips = search(Robolectric.buildActivity(YufuetcSearchSelect.class, select).setup().get(), "32011800000000012345");
        assertEquals(YufuetcGoOutSelect.class.getName(), trips.getComponent().getClassName());
        YufuetcGoOutSelect list = Robolectric.buildActivity(YufuetcGoOutSelect.class, trips).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv1);
        waitFor("the trips", () -> lv.getAdapter() != null && lv.getAdapter().getCount() >= 3);
        String row = AppTestSupport.texts(lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv));
        // the newest trip, with the balance its toll left
        assertTrue(row, row.contains("苏州东") && row.contains("70.00元") && row.contains("310.00元"));
        assertTrue(server.last("/etc/queryEtcTravelRecord.do").body.contains("32011800000000012345"));

        // a card that made no trips has none
        trips = search(Robolectric.buildActivity(YufuetcSearchSelect.class, select).setup().get(), "32011800000000088888");
        YufuetcGoOutSelect none = Robolectric.buildActivity(YufuetcGoOutSelect.class, trips).setup().get();
        waitFor("the card's trips asked", () -> server.last("/etc/queryEtcTravelRecord.do").body.contains("32011800000000088888"));
        AppTestSupport.runFor(300);
        ListView empty = (ListView) none.findViewById(R.id.lv1);
        assertEquals(empty.getHeaderViewsCount() + empty.getFooterViewsCount(), empty.getAdapter() == null ? 0 : empty.getAdapter().getCount());
    }
}

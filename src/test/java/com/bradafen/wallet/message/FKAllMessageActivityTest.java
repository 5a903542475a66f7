package com.bradafen.wallet.message;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.MerchantModule;
import com.android.yufupay.server.ServerStandIn;
import com.bradafen.wallet.ui.FKNewMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Messages: the message types from the home screen, a type's pages, and a refund asked from a trade message. */
@RunWith(RobolectricTestRunner.class)
public class FKAllMessageActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.logIn();
    }

    static Intent next(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** From the home screen's message icon to the trade messages. */
    private FKMessageActivity tradeMessages() {
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        AppTestSupport.runFor(300);
        main.findViewById(R.id.home_message_iv).performClick();
        FKAllMessageActivity all = Robolectric.buildActivity(FKAllMessageActivity.class, next(main, FKAllMessageActivity.class)).setup().get();
        ListView types = (ListView) all.findViewById(R.id.allmessage_listview);
        waitFor("the message types", () -> types.getAdapter().getCount() >= 2);
        types.performItemClick(null, 0, 0);
        Intent intent = next(all, FKMessageActivity.class);
        assertEquals("1", intent.getStringExtra("msgType"));
        FKMessageActivity trade = Robolectric.buildActivity(FKMessageActivity.class, intent).setup().get();
        ListView list = (ListView) trade.findViewById(R.id.hdmessage_listview);
        waitFor("the trade messages", () -> list.getAdapter().getCount() >= 10);
        return trade;
    }

    @Test
    public void refundIsAskedFromTheNewestTradeMessage() {
        FKMessageActivity trade = tradeMessages();
        ListView list = (ListView) trade.findViewById(R.id.hdmessage_listview);
        // after the list's header, newest first: the refundable payment of 120.00
        View newest = list.getAdapter().getView(1, null, list);
        assertTrue(AppTestSupport.texts(newest), AppTestSupport.texts(newest).contains("120.00 元"));
        newest.findViewById(R.id.trans_tuihuotv).performClick();
        waitFor("the refund", () -> server.last("ApplyForRefund.Req") != null && ShadowToast.getLatestToast() != null);
        assertTrue(server.last("ApplyForRefund.Req").body.contains("\"orderPrice\":\"12000\""));
        MerchantModule.Message refund = server.module(MerchantModule.class).messages.get(server.module(MerchantModule.class).messages.size() - 1);
        assertEquals("2", refund.msgType);
        assertEquals("120.00", refund.acount);
    }

    @Test
    public void tradeMessagesComeInPagesOfTenUntilThereAreNoMore() {
        FKMessageActivity trade = tradeMessages();
        ListView list = (ListView) trade.findViewById(R.id.hdmessage_listview);
        int first = list.getAdapter().getCount();
        trade.onLoadMore();
        waitFor("the second page", () -> list.getAdapter().getCount() == first + 2);
        assertTrue(server.last("MsgList.Req").body.contains("\"currentPage\":2"));
        trade.onLoadMore();
        AppTestSupport.runFor(200);
        assertEquals("暂时无更多消息", ShadowToast.getTextOfLatestToast());
    }
}

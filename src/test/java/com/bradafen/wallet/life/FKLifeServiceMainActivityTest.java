package com.bradafen.wallet.life;

import static com.android.yufupay.AppTestSupport.next;
import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ScanPayModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.card.FcQrcodePayActivityTest;
import com.bradafen.wallet.pay.FKChoosePayTypeActivity;
import com.bradafen.wallet.pay.FKChoosePayTypeActivityTest;
import com.bradafen.wallet.pay.FKFukaPayActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bratenix.platform.xlistview.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Paying a water bill from the home's utility tile, with an e-card; then the card's bill, the paid accounts and the history. */
@RunWith(RobolectricTestRunner.class)
public class FKLifeServiceMainActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.logIn();
    }

    @Test
    public void waterBillIsPaidWithAnECardAndListedAfter() {
        Store.Member member = server.store.members.values().iterator().next();
        ScanPayModule.Bill bill = server.module(ScanPayModule.class)
                .addBill("WC", "010", "WC010001", "北京市自来水集团", "1009990001", "李四", "8650");
        Store.Card card = server.store.addCard(member, "8888000000009941", "100.00", true);
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        AppTestSupport.clickHomeTile(main, "生活缴费");
        FKLifeServiceMainActivity life = Robolectric.buildActivity(FKLifeServiceMainActivity.class, next(main)).setup().get();
        life.findViewById(R.id.life_new_pay_btn).performClick();

        FKLiftServiceInputNumActivity input = Robolectric.buildActivity(FKLiftServiceInputNumActivity.class, next(life)).setup().get();
        waitFor("the companies", () -> server.last("CompanyQuery.Req") != null);
        AppTestSupport.runFor(300);
        assertEquals(android.view.View.GONE, input.findViewById(R.id.sdm_cidt_linear).getVisibility());
        assertEquals(android.view.View.GONE, input.findViewById(R.id.sdm_citv_linear).getVisibility());
        ViewGroup companies = (ViewGroup) input.findViewById(R.id.sdm_gongsi_edit);
        companies.getChildAt(1).performClick();
        ListView list = (ListView) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ((EditText) input.findViewById(R.id.sdm_num_edit)).setText(bill.chargeKey);
        input.findViewById(R.id.sdm_xiayibu_btn).performClick();

        FKLiftServiceFastListActivity bills = Robolectric.buildActivity(FKLiftServiceFastListActivity.class, next(input)).setup().get();
        ListView billList = (ListView) bills.findViewById(R.id.jiaofei_mlist);
        waitFor("the bill", () -> billList.getAdapter() != null && billList.getAdapter().getCount() == 1);
        billList.getAdapter().getView(0, null, billList).findViewById(R.id.select_zdmoney).performClick();
        bills.findViewById(R.id.sdm_nextbtn).performClick();

        FKLifeServiceFastPaymentActivity confirm = Robolectric.buildActivity(FKLifeServiceFastPaymentActivity.class, next(bills)).setup().get();
        assertEquals("缴费编码: 1009990001", ((TextView) confirm.findViewById(R.id.listnext_bianma)).getText().toString());
        assertTrue(AppTestSupport.texts(confirm), AppTestSupport.texts(confirm).contains("86.50"));
        confirm.findViewById(R.id.sdm_zhifubtn).performClick();

        FKChoosePayTypeActivity cashier = Robolectric.buildActivity(FKChoosePayTypeActivity.class, next(confirm)).setup().get();
        assertTrue(AppTestSupport.texts(cashier), AppTestSupport.texts(cashier).contains("水费缴费 : 86.50"));
        waitFor("the balance", () -> server.last("AccountBalance.Req") != null);
        AppTestSupport.runFor(200);
        FKFukaPayActivity pay = FKChoosePayTypeActivityTest.payWithCard(cashier, member, card);
        assertEquals("¥ 86.50 元", ((TextView) pay.findViewById(R.id.fuka_pay_amount_tv)).getText().toString());

        assertEquals(FKPaySuccessActivity.class.getName(), next(pay).getComponent().getClassName());
        assertTrue(bill.paid);
        assertEquals("13.50", card.balance);
        // the card's bill names the company the bill is paid to
        assertEquals("86.50元 北京市自来水集团 消费", FcQrcodePayActivityTest.newestBill(card));

        FKLifeServiceMainActivity again = Robolectric.buildActivity(FKLifeServiceMainActivity.class, new Intent(life.getIntent())).setup().get();
        ListView paid = (ListView) again.findViewById(R.id.life_quick_list);
        waitFor("the paid account", () -> paid.getAdapter() != null && paid.getAdapter().getCount() > 0
                && AppTestSupport.texts(paid.getAdapter().getView(paid.getAdapter().getCount() - 1, null, paid)).contains("1009990001"));
        again.findViewById(R.id.life_history_tv).performClick();
        FKLifeServiceHistoryActivity history = Robolectric.buildActivity(FKLifeServiceHistoryActivity.class, next(again)).setup().get();
        ListView records = (ListView) history.findViewById(R.id.sdm_mlist);
        waitFor("the history", () -> records.getAdapter() != null && history.findViewById(R.id.sdm_mlist).getVisibility() == android.view.View.VISIBLE
                && ((android.widget.HeaderViewListAdapter) records.getAdapter()).getWrappedAdapter().getCount() > 0);
        android.widget.ListAdapter shown = ((android.widget.HeaderViewListAdapter) records.getAdapter()).getWrappedAdapter();
        String last = AppTestSupport.texts(shown.getView(shown.getCount() - 1, null, records));
        assertTrue(last, last.contains("1009990001") && last.contains("北京市自来水集团") && last.contains("86.50元"));
        history.findViewById(R.id.btn_return).performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void historyShowsItsNextPageOnMore() {
        Store.Member member = server.store.members.values().iterator().next();
        for (int i = 10; i < 21; i++) {
            ScanPayModule.Bill bill = server.module(ScanPayModule.class)
                    .addBill("WC", "010", "WC010001", "北京市自来水集团", "10099900" + i, "李四", "100");
            bill.paid = true;
            bill.payer = member.userId;
            bill.paidAt = "20261218100000";
            bill.orderNo = "LIFE" + i;
        }
        FKLifeServiceHistoryActivity history = Robolectric.buildActivity(FKLifeServiceHistoryActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FKLifeServiceHistoryActivity.class).putExtra("qufensdm", "WC")).setup().get();
        ListView records = (ListView) history.findViewById(R.id.sdm_mlist);
        waitFor("the first page", () -> records.getAdapter() != null
                && ((android.widget.HeaderViewListAdapter) records.getAdapter()).getWrappedAdapter().getCount() == 10);
        // scrolled to its end, the list asks for more
        for (int i = 0; i < 20 && records.getLastVisiblePosition() < records.getCount() - 1; i++) {
            records.scrollListBy(records.getHeight());
        }
        ((XListView) records).onScrollStateChanged(records, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor("the next page", () -> ((android.widget.HeaderViewListAdapter) records.getAdapter()).getWrappedAdapter().getCount() > 10);
    }
}

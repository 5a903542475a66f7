package com.bratenix.paltform.credit.sdk.act;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.yufupay.R;
import com.android.yufupay.server.CreditModule;
import com.android.yufupay.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list's menu opens the repayment records by month, a record's detail, and the FAQ page. */
@RunWith(RobolectricTestRunner.class)
public class CCRepaymentRecordActivityTest {

    private static void repaid(Store.Member m, String orderId, String fen, String time) {
        CreditModule.Repayment r = new CreditModule.Repayment();
        r.orderId = orderId;
        r.creditCardNo = "6225880100000311";
        r.creditCardName = "招商银行";
        r.bankNo = "0308";
        r.cashCardNo = "6222020100000322";
        r.cashCardName = "工商银行";
        r.txnAmt = fen;
        r.txnTime = time;
        CreditTests.account(m).repayments.add(r);
    }

    /** The management screen from the credit card list's menu. */
    private static CCManagerActivity openManager() {
        CCCreditCardListActivity list = CreditTests.next(CreditTests.clickCreditTile(), CCCreditCardListActivity.class);
        list.findViewById(R.id.right_img).performClick();
        return CreditTests.next(list, CCManagerActivity.class);
    }

    @Test
    public void showsTheRecordsByMonthTheirDetailAndTheFaq() {
        Store.Member m = CreditTests.logInNewMember(true);
        repaid(m, "CR-1", "20000", "20261105093000");
        repaid(m, "CR-2", "5050", "20261201101500");
        CCManagerActivity manager = openManager();
        manager.findViewById(R.id.manage_repayment_record).performClick();
        CCRepaymentRecordActivity records = CreditTests.next(manager, CCRepaymentRecordActivity.class);

        ListView listView = (ListView) records.findViewById(R.id.pullStickyListView);
        ListAdapter rows = ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        waitFor("the records", () -> rows.getCount() == 4);
        assertEquals("2026-12", CCRepaymentNextActivityTest.text(rows.getView(0, null, listView), R.id.item_record_month));
        View row = rows.getView(1, null, listView);
        assertEquals("信用卡还款-尾号0311", CCRepaymentNextActivityTest.text(row, R.id.item_record_name));
        assertEquals("12-01 10:15", CCRepaymentNextActivityTest.text(row, R.id.item_record_time));
        assertEquals("¥50.50", CCRepaymentNextActivityTest.text(row, R.id.item_record_type));
        assertEquals("2026-11", CCRepaymentNextActivityTest.text(rows.getView(2, null, listView), R.id.item_record_month));

        listView.performItemClick(row, 1, 1);
        CCRepaymentRecordDetialActivity detail = CreditTests.next(records, CCRepaymentRecordDetialActivity.class);
        assertEquals("¥50.50", CCRepaymentNextActivityTest.text(detail, R.id.sdk_repayment_record_detial_money));
        assertEquals("工商银行(0322)", CCRepaymentNextActivityTest.text(detail, R.id.sdk_repayment_record_detial_payway_tv));
        assertEquals("CR-2", CCRepaymentNextActivityTest.text(detail, R.id.sdk_repayment_record_detial_orderno_tv));
        assertEquals("2026-12-01 10:15:00", CCRepaymentNextActivityTest.text(detail, R.id.sdk_repayment_record_detial_createtime_tv));

        manager.findViewById(R.id.manage_repayment_question).performClick();
        Intent faq = shadowOf(manager).getNextStartedActivity();
        CCProtocolActivity page = Robolectric.buildActivity(CCProtocolActivity.class, faq).setup().get();
        assertEquals("常见问题", CCRepaymentNextActivityTest.text(page, R.id.tv_title));
        assertEquals("https://sdk-host.example/wapweb/pages/unionpay/repayQue.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theNextPageOfRecordsComesBelowTheFirst() {
        Store.Member m = CreditTests.logInNewMember(true);
        for (int i = 10; i <= 20; i++) {
            repaid(m, "CR-" + i, "1000", "202611" + i + "093000");
        }
        CCManagerActivity manager = openManager();
        manager.findViewById(R.id.manage_repayment_record).performClick();
        CCRepaymentRecordActivity records = CreditTests.next(manager, CCRepaymentRecordActivity.class);
        ListView listView = (ListView) records.findViewById(R.id.pullStickyListView);
        ListAdapter rows = ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        waitFor("the first ten records", () -> rows.getCount() == 11);
        records.onLoadMore();
        waitFor("the eleventh record", () -> rows.getCount() == 12);
    }
}

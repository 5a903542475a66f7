package com.bratenix.paltform.credit.sdk.act;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.android.yufupay.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pay popup's "manage" lists the opened debit cards; one is deleted, and the popup offers the other. */
@RunWith(RobolectricTestRunner.class)
public class CCTokenBankListActivityTest {

    @Test
    public void deletesAnOpenedDebitCard() {
        Store.Member m = CreditTests.logInNewMember(true);
        CreditTests.addCard(m, true, "6225880100000211", "0308", "招商银行");
        CreditTests.addCard(m, false, "6222020100000222", "0102", "工商银行");
        CreditTests.addCard(m, false, "6228480100000000233", "0103", "农业银行");
        CCRepaymentNextActivity next = CCRepaymentNextActivityTest.openFirstCard();
        ((EditText) next.findViewById(R.id.repay_next_bank_inputmoney_et)).setText("10");
        next.findViewById(R.id.sdk_repayment_next_btn).performClick();
        CCRepaymentNextActivityTest.popup().findViewById(R.id.repay_payfor_bank).performClick();
        CCRepaymentNextActivityTest.popup().findViewById(R.id.repay_paypop_bank_manage).performClick();
        CCTokenBankListActivity manage = CreditTests.next(next, CCTokenBankListActivity.class);

        ListView cards = (ListView) manage.findViewById(R.id.creait_card_token_list);
        assertEquals(2, cards.getAdapter().getCount());
        View row = cards.getAdapter().getView(0, null, cards);
        assertEquals("工商银行(0222)", ((TextView) row.findViewById(R.id.token_list_info_name)).getText().toString());
        row.findViewById(R.id.token_btnDelete).performClick();
        CreditTests.confirm();
        CreditTests.waitForToast("删除尾号为0222的银行卡成功");
        assertEquals(1, cards.getAdapter().getCount());
        assertEquals(1, CreditTests.account(m).debitCards.size());

        // back on the repayment screen, the popup offers the card left
        manage.finish();
        next.onRestart();
        waitFor("the popup again", () -> {
            TextView bank = (TextView) CCRepaymentNextActivityTest.popup().findViewById(R.id.repay_payfor_bank);
            return bank != null && "农业银行(0233)".equals(bank.getText().toString());
        });
    }
}

package com.bratenix.paltform.credit.sdk.act;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.android.yufupay.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The credit tile lists the member's credit cards; one is deleted; the supported banks are listed. */
@RunWith(RobolectricTestRunner.class)
public class CCCreditCardListActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsAndDeletesCreditCardsAndShowsTheSupportedBanks() {
        Store.Member m = CreditTests.logInNewMember(true);
        CreditTests.addCard(m, true, "6225880100000011", "0308", "招商银行");
        CreditTests.addCard(m, true, "4367420100000022", "0105", "建设银行");
        CCCreditCardListActivity list = CreditTests.next(CreditTests.clickCreditTile(), CCCreditCardListActivity.class);
        ListView cards = (ListView) list.findViewById(R.id.creait_card_list);
        waitFor("the cards", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        View row = cards.getAdapter().getView(0, null, cards);
        assertEquals("招商银行", text(row, R.id.item_credit_card_name));
        assertEquals("6225********0011", text(row, R.id.item_credit_card_type));

        row.findViewById(R.id.btnDelete).performClick();
        CreditTests.confirm();
        CreditTests.waitForToast("删除尾号为0011的信用卡成功");
        assertEquals(1, cards.getAdapter().getCount());
        assertEquals(1, CreditTests.account(m).creditCards.size());
        assertEquals("4367420100000022", CreditTests.account(m).creditCards.get(0).accNo);

        list.findViewById(R.id.repay_credit_support_bank).performClick();
        CCCreditCardSupportActivity support = CreditTests.next(list, CCCreditCardSupportActivity.class);
        ListView banks = (ListView) support.findViewById(R.id.support_bank);
        waitFor("the banks", () -> banks.getAdapter().getCount() == 3);
        View bank = banks.getAdapter().getView(0, null, banks);
        assertEquals("建设银行", text(bank, R.id.support_item_bank_name));
        assertEquals("次日到账\t每月可还款10笔", text(bank, R.id.support_item_bankday_info));
    }
}

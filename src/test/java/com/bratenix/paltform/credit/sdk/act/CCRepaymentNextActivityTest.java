package com.bratenix.paltform.credit.sdk.act;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.yufupay.R;
import com.android.yufupay.server.CreditModule;
import com.android.yufupay.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A listed credit card is repaid from an opened debit card with the pay password; the service records it. */
@RunWith(RobolectricTestRunner.class)
public class CCRepaymentNextActivityTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    /** The member's first listed credit card, opened for repayment. */
    static CCRepaymentNextActivity openFirstCard() {
        CCCreditCardListActivity list = CreditTests.next(CreditTests.clickCreditTile(), CCCreditCardListActivity.class);
        ListView cards = (ListView) list.findViewById(R.id.creait_card_list);
        waitFor("the cards", () -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0);
        cards.getAdapter().getView(0, null, cards).findViewById(R.id.credit_card_content).performClick();
        CCRepaymentNextActivity next = CreditTests.next(list, CCRepaymentNextActivity.class);
        // the card's information comes first, then the debit cards, each behind the loading dialog
        waitFor("the debit cards", () -> !text(next, R.id.repay_next_bank_info).isEmpty() && !next.buildBean.dialog.isShowing());
        return next;
    }

    static void pay(CCRepaymentNextActivity next, String amount, String password) {
        ((EditText) next.findViewById(R.id.repay_next_bank_inputmoney_et)).setText(amount);
        next.findViewById(R.id.sdk_repayment_next_btn).performClick();
        popup().findViewById(R.id.repay_pay_btn).performClick();
        View pwd = popup();
        ((EditText) pwd.findViewById(R.id.repay_paypop_pwd_et)).setText(password);
        pwd.findViewById(R.id.repay_paypop_pwd_btn).performClick();
    }

    @Test
    public void repaysACreditCardFromADebitCard() {
        Store.Member m = CreditTests.logInNewMember(true);
        CreditTests.addCard(m, true, "6225880100000066", "0308", "招商银行");
        CreditTests.addCard(m, false, "6222020100000077", "0102", "工商银行");
        CCRepaymentNextActivity next = openFirstCard();
        assertEquals("招商银行(0066)", text(next, R.id.repay_next_bank_info));
        assertEquals("¥1.00≤单笔还款金额≤¥50000.00", text(next, R.id.repay_next_bank_singlemoney));

        ((EditText) next.findViewById(R.id.repay_next_bank_inputmoney_et)).setText("100.5");
        next.findViewById(R.id.sdk_repayment_next_btn).performClick();
        View info = popup();
        assertEquals("¥100.50", text(info, R.id.repay_paypop_money_info_tv));
        assertEquals("招商银行(0066)", text(info, R.id.repay_tofor_bank));
        assertEquals("工商银行(0077)", text(info, R.id.repay_payfor_bank));
        info.findViewById(R.id.repay_pay_btn).performClick();
        View pwd = popup();
        ((EditText) pwd.findViewById(R.id.repay_paypop_pwd_et)).setText("135790");
        pwd.findViewById(R.id.repay_paypop_pwd_btn).performClick();

        CCRepaymentResultActivity result = CreditTests.next(next, CCRepaymentResultActivity.class);
        assertEquals("¥100.50", text(result, R.id.sdk_repayment_result_money));
        assertEquals("招商银行(0066)", text(result, R.id.sdk_repayment_result_bankinfo));
        assertEquals("银行处理中", text(result, R.id.sdk_repayment_result_bank_state));
        CreditModule.Repayment r = CreditTests.account(m).repayments.get(0);
        assertEquals("10050", r.txnAmt);
        assertEquals("6222020100000077", r.cashCardNo);
        assertTrue(CreditTests.SERVER.last("UpRepay.Req").body.contains("\"payPassWord\":\"135790\""));

        result.findViewById(R.id.right_tv).performClick();
        assertTrue(next.isFinishing());
        assertEquals(CCCreditCardListActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checksTheAmountLimitsAndThePayPassword() {
        Store.Member m = CreditTests.logInNewMember(true);
        CreditTests.addCard(m, true, "6225880100000088", "0308", "招商银行");
        CreditTests.addCard(m, false, "6222020100000099", "0102", "工商银行");
        CCRepaymentNextActivity next = openFirstCard();
        ((EditText) next.findViewById(R.id.repay_next_bank_inputmoney_et)).setText("0.5");
        next.findViewById(R.id.sdk_repayment_next_btn).performClick();
        CreditTests.waitForToast("单笔最低还款¥1.00");
        ((EditText) next.findViewById(R.id.repay_next_bank_inputmoney_et)).setText("50000.01");
        next.findViewById(R.id.sdk_repayment_next_btn).performClick();
        CreditTests.waitForToast("单笔最高还款¥50000.00");
        pay(next, "20", "000000");
        CreditTests.waitForToast("支付密码错误");
        assertTrue(CreditTests.account(m).repayments.isEmpty());
    }
}

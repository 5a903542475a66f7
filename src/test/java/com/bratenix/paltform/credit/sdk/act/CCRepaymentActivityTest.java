package com.bratenix.paltform.credit.sdk.act;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yufupay.R;
import com.android.yufupay.server.Store;
import com.bratenix.paltform.credit.sdk.bean.UpRepayCardListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the card list, "add" takes a credit card number of the real-named member and goes on to repay it. */
@RunWith(RobolectricTestRunner.class)
public class CCRepaymentActivityTest {

    private static CCRepaymentActivity open(Store.Member m) {
        CCCreditCardListActivity list = CreditTests.next(CreditTests.clickCreditTile(), CCCreditCardListActivity.class);
        list.findViewById(R.id.creait_card_btn).performClick();
        CCRepaymentActivity add = CreditTests.next(list, CCRepaymentActivity.class);
        waitFor("the real name", () -> "张三".equals(((TextView) add.findViewById(R.id.repay_cert_name_tv)).getText().toString()));
        return add;
    }

    @Test
    public void addsACreditCardAndOpensItsRepayment() {
        Store.Member m = CreditTests.logInNewMember(true);
        CCRepaymentActivity add = open(m);
        EditText cardNo = (EditText) add.findViewById(R.id.repay_input_cardno_et);
        cardNo.setText("4367420100000033");
        assertEquals("4367 4201 0000 0033", cardNo.getText().toString());
        ((CheckBox) add.findViewById(R.id.repay_agree_cb)).setChecked(true);
        add.findViewById(R.id.sdk_repayment_btn).performClick();

        CCRepaymentNextActivity next = CreditTests.next(add, CCRepaymentNextActivity.class);
        UpRepayCardListItem item = (UpRepayCardListItem) next.getIntent().getSerializableExtra("cardListItem");
        assertEquals("4367420100000033", item.accountNo);
        assertEquals("建设银行", item.bankName);
        assertTrue(add.isFinishing());
        assertEquals("4367420100000033", CreditTests.account(m).creditCards.get(0).accNo);
        assertTrue(CreditTests.SERVER.last("UpAddCreditCard.Req").body.contains("\"userName\":\"张三\""));
    }

    @Test
    public void checksTheNumberTheAgreementAndTheCardKind() {
        Store.Member m = CreditTests.logInNewMember(true);
        CCRepaymentActivity add = open(m);
        add.findViewById(R.id.sdk_repayment_btn).performClick();
        CreditTests.waitForToast("请输入您的信用卡卡号");
        ((EditText) add.findViewById(R.id.repay_input_cardno_et)).setText("6222020100000044");
        add.findViewById(R.id.sdk_repayment_btn).performClick();
        CreditTests.waitForToast("请阅读并同意《信用卡还款服务协议》！");
        ((CheckBox) add.findViewById(R.id.repay_agree_cb)).setChecked(true);
        add.findViewById(R.id.sdk_repayment_btn).performClick();
        CreditTests.waitForToast("请输入信用卡卡号");
        assertTrue(CreditTests.account(m).creditCards.isEmpty());

        add.findViewById(R.id.agree_read_tv2).performClick();
        Intent agreement = shadowOf(add).getNextStartedActivity();
        assertEquals(CCProtocolActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("信用卡服务协议", agreement.getStringExtra("title"));
    }
}

package com.bratenix.paltform.credit.sdk.act;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.android.yufupay.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** From the pay popup, "add" opens a debit card chosen from the wallet's cards through the bank's page. */
@RunWith(RobolectricTestRunner.class)
public class CCAddBankActivityTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** What the WebView does with the bank's answer: submits its gateway form and returns the next page. */
    private static String submitGatewayForm(String html) throws Exception {
        Matcher action = Pattern.compile("id=\"gatewayform\"[^>]*action=\"([^\"]+)\"").matcher(html);
        assertTrue(html, action.find());
        StringBuilder form = new StringBuilder();
        Matcher input = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(html);
        while (input.find()) {
            form.append(form.length() == 0 ? "" : "&").append(input.group(1)).append('=')
                    .append(URLEncoder.encode(input.group(2), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(action.group(1)).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void opensADebitCardChosenFromTheWalletsCards() throws Exception {
        Store.Member m = CreditTests.logInNewMember(true);
        CreditTests.addCard(m, true, "6225880100000111", "0308", "招商银行");
        CreditTests.account(m).walletCards.put("6225880100000122", "P2");
        CreditTests.account(m).walletCards.put("6228480100000000133", "P1");
        CCRepaymentNextActivity next = CCRepaymentNextActivityTest.openFirstCard();
        ((EditText) next.findViewById(R.id.repay_next_bank_inputmoney_et)).setText("10");
        next.findViewById(R.id.sdk_repayment_next_btn).performClick();
        CCRepaymentNextActivityTest.popup().findViewById(R.id.repay_payfor_bank).performClick();
        CCRepaymentNextActivityTest.popup().findViewById(R.id.repay_bank_add).performClick();
        CCAddBankActivity add = CreditTests.next(next, CCAddBankActivity.class);
        waitFor("the real name", () -> "张三".equals(text(add.getWindow().getDecorView(), R.id.addbank_cert_name_tv)));

        add.findViewById(R.id.addbank_quick_choose_bank).performClick();
        Intent chooseIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).getNextStartedActivity();
        CCQuickChooseBankActivity choose = Robolectric.buildActivity(CCQuickChooseBankActivity.class, chooseIntent).setup().get();
        ListView banks = (ListView) choose.findViewById(R.id.quick_choose_bank);
        waitFor("the wallet's debit cards", () -> banks.getAdapter().getCount() == 1);
        assertEquals("农业银行(0133)", text(banks.getAdapter().getView(0, null, banks), R.id.item_bank_name));
        banks.performItemClick(null, 0, 0);
        assertEquals(101, shadowOf(choose).getResultCode());
        shadowOf(add).receiveResult(chooseIntent, 101, shadowOf(choose).getResultIntent());
        waitFor("the card's bank", () -> "绑 卡".equals(text(add.getWindow().getDecorView(), R.id.sdk_addbank_btn)));
        assertEquals("农业银行\t储蓄卡", text(add.getWindow().getDecorView(), R.id.addbank_bank_type));

        ((EditText) add.findViewById(R.id.addbank_input_mobile_et)).setText("13900001234");
        add.findViewById(R.id.sdk_addbank_btn).performClick();
        Intent[] page = new Intent[1];
        waitFor("the bank's page", () -> (page[0] = shadowOf(add).getNextStartedActivity()) != null);
        assertEquals("1", page[0].getStringExtra("loadType"));
        assertTrue(CreditTests.SERVER.last("/creditcard/bank/open").body.contains("accNo=6228480100000000133"));
        CCProtocolActivity bank = Robolectric.buildActivity(CCProtocolActivity.class, page[0]).setup().get();
        String done = submitGatewayForm(page[0].getStringExtra("url"));
        assertTrue(done.contains("unionpay.openToken()"));
        Object bridge = shadowOf((WebView) bank.findViewById(R.id.webview)).getJavascriptInterface("unionpay");
        bridge.getClass().getMethod("openToken").invoke(bridge);
        assertEquals(103, shadowOf(bank).getResultCode());
        shadowOf(add).receiveResult(page[0], 103, shadowOf(bank).getResultIntent());
        assertTrue(add.isFinishing());
        assertEquals("6228480100000000133", CreditTests.account(m).debitCards.get(0).accNo);
        assertEquals("13900001234", CreditTests.account(m).debitCards.get(0).phone);
    }

    @Test
    public void asksForTheCardAndThePhoneAndRefusesCreditCards() {
        Store.Member m = CreditTests.logInNewMember(true);
        CreditTests.next(CreditTests.clickCreditTile(), CCCreditCardListActivity.class);
        // the pay popup's "add" opens it without extras
        CCAddBankActivity add = Robolectric.buildActivity(CCAddBankActivity.class).setup().get();
        add.findViewById(R.id.sdk_addbank_btn).performClick();
        CreditTests.waitForToast("请输入卡号或选择已绑定的银行卡");
        ((EditText) add.findViewById(R.id.addbank_input_cardno_et)).setText("6225880100000144");
        add.findViewById(R.id.sdk_addbank_btn).performClick();
        waitFor("the card's bank", () -> "招商银行\t信用卡".equals(text(add.getWindow().getDecorView(), R.id.addbank_bank_type)));
        assertEquals("1****************X", text(add.getWindow().getDecorView(), R.id.addbank_idno_tv));
        add.findViewById(R.id.sdk_addbank_btn).performClick();
        CreditTests.waitForToast("请输入银行预留手机号");
        ((EditText) add.findViewById(R.id.addbank_input_mobile_et)).setText("13900001234");
        add.findViewById(R.id.sdk_addbank_btn).performClick();
        CreditTests.waitForToast("暂不支持信用卡");
        assertTrue(CreditTests.account(m).debitCards.isEmpty());
    }

    @Test
    public void theBankManagersAddIconOpensTheAddScreen() {
        CreditTests.logInNewMember(true);
        CCBankManagerActivity manager = Robolectric.buildActivity(CCBankManagerActivity.class).setup().get();
        manager.findViewById(R.id.right_img).performClick();
        assertEquals(CCAddBankActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
    }
}

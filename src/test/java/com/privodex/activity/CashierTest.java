package com.privodex.activity;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.PaySdkModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.ui.FKEtcBuyCardActivity;
import com.bradafen.wallet.ui.FKEtcBuyCardActivityTest;
import com.privodex.utils.ConstantsInner;
import com.privodex.utils.IResult;
import com.privodex.utils.SDKUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The pay SDK as the phone top-up page starts it, each job ending with the caller told the result. */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    private ServerStandIn server;
    /** What the caller (the top-up page) was told, in order. */
    private final List<String> results = new ArrayList<String>();
    /** The amount (fen) of each top-up the tests pay, by the tests' name for it. */
    private final java.util.Map<String, Integer> amounts = new java.util.HashMap<String, Integer>();
    /** The pay SDK's order each top-up made, by the tests' name for it. */
    private final java.util.Map<String, PaySdkModule.Order> orders = new java.util.HashMap<String, PaySdkModule.Order>();

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // the cashier refuses a click within 500 ms of the last one, which may be the last test's
        org.robolectric.util.ReflectionHelpers.setStaticField(SDKUtils.class, "lastClickTime", 0L);
    }

    /** The cashier's order made for that top-up. */
    private PaySdkModule.Order order(String name) {
        return orders.get(name);
    }

    /** The member tops up the phone on the top-up page, which starts the pay SDK; the screen the cashier leads to. */
    private <T extends Activity> T startCashier(Store.Member m, String name, Class<T> next) {
        AppTestSupport.logIn(m);
        FKEtcBuyCardActivity page = FKEtcBuyCardActivityTest.topUpPage(server, m.mobile,
                new java.math.BigDecimal(amounts.get(name)).movePointLeft(2).toPlainString());
        // the page hears the result; so does the test
        IResult caller = ConstantsInner.SDK_RESULT;
        SDKUtils.getIresult(new IResult() {
            @Override
            public void results(String status) {
                results.add(status);
                caller.results(status);
            }
        });
        Intent start = FKEtcBuyCardActivityTest.clickTopUp(page);
        assertEquals(PaySdkInitActivity.class.getName(), start.getComponent().getClassName());
        orders.put(name, server.module(PaySdkModule.class).orders.get(start.getStringExtra("orderNo")));
        PaySdkInitActivity init = Robolectric.buildActivity(PaySdkInitActivity.class, start).setup().get();
        waitFor("the cashier's next screen", () -> shadowOf(init).peekNextStartedActivity() != null);
        Intent intent = shadowOf(init).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    @Test
    public void startShowsTheOrdersPayWaysAndPaysItWithAFuka() {
        Store.Member m = server.store.addMember("13900000161", "a123456", "246810");
        Store.Card card = server.store.addCard(m, "2336000000016101", "80.00", false);
        amounts.put("ETC16001", 3550);

        SelectPayWay ways = startCashier(m, "ETC16001", SelectPayWay.class);
        assertTrue(server.last("SDKInit.Req").body.contains("\"orderNo\":\"" + order("ETC16001").orderNo + "\""));
        waitFor("the pay keyboard's key", () -> ways.getSharedPreferences("data", 0).getString("keyboard", null) != null);
        assertEquals(View.VISIBLE, ways.findViewById(R.id.fuka_single).getVisibility());
        assertEquals(View.VISIBLE, ways.findViewById(R.id.bankpay).getVisibility());
        assertEquals(View.GONE, ways.findViewById(R.id.yu_e_pay).getVisibility());
        ((CheckBox) ways.findViewById(R.id.pay_check)).setChecked(true);
        ways.findViewById(R.id.fuka_single).performClick();

        FCardCombinPay pay = Robolectric.buildActivity(FCardCombinPay.class, shadowOf(ways).getNextStartedActivity()).setup().get();
        waitFor("the Fukas", () -> server.last("QueryFKList.Req") != null && pay.payList.size() == 1);
        assertNoCardShown(pay);
        confirm(pay, "246810");
        waitFor("the pay result", () -> !results.isEmpty());

        assertEquals("1", results.get(0));
        assertEquals("44.50", card.balance);
        assertTrue(order("ETC16001").paid);
    }

    /** The Fuka pay screen of a new order, reached through the pay ways. */
    private FCardCombinPay fukaPay(Store.Member m, String orderNo, int amount) {
        amounts.put(orderNo, amount);
        SelectPayWay ways = startCashier(m, orderNo, SelectPayWay.class);
        ((CheckBox) ways.findViewById(R.id.pay_check)).setChecked(true);
        ways.findViewById(R.id.fuka_single).performClick();
        return Robolectric.buildActivity(FCardCombinPay.class, shadowOf(ways).getNextStartedActivity()).setup().get();
    }

    /** Clicks pay, types the password in the confirm dialog and confirms. */
    public static void confirm(FCardCombinPay pay, String password) {
        AppTestSupport.runFor(600);
        pay.findViewById(R.id.btn_ok).performClick();
        android.app.Dialog confirm = AppTestSupport.dialog();
        ((android.widget.EditText) confirm.findViewById(R.id.combin_pay_pw)).setText(password);
        AppTestSupport.runFor(600);
        confirm.findViewById(R.id.singleButton).performClick();
    }

    @Test
    public void fukasPaySmallestFirstAndAWrongPasswordIsRefused() {
        Store.Member m = server.store.addMember("13900000162", "a123456", "246810");
        Store.Card big = server.store.addCard(m, "2336000000016201", "30.00", false);
        Store.Card small = server.store.addCard(m, "2336000000016202", "20.00", false);
        FCardCombinPay pay = fukaPay(m, "ETC16002", 4500);
        ListView fukas = (ListView) pay.findViewById(R.id.combin_fuka_listview);
        waitFor("the Fukas", () -> fukas.getAdapter() != null && fukas.getAdapter().getCount() == 2);
        fukas.performItemClick(null, 0, 0);
        fukas.performItemClick(null, 1, 1);

        confirm(pay, "111111");
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null
                && AppTestSupport.texts(ShadowToast.getLatestToast().getView()).contains("支付密码错误"));
        assertTrue(results.isEmpty());
        assertEquals("30.00", big.balance);

        confirm(pay, "246810");
        waitFor("the pay result", () -> !results.isEmpty());
        assertEquals("1", results.get(0));
        assertEquals("0.00", small.balance);
        assertEquals("5.00", big.balance);
    }

    @Test
    public void moreThanThreeFukasShowThreeRows() {
        Store.Member m = server.store.addMember("13900000171", "a123456", "246810");
        for (int i = 1; i <= 4; i++) {
            server.store.addCard(m, "233600000001710" + i, "10.00", false);
        }
        FCardCombinPay pay = fukaPay(m, "ETC16012", 1000);
        ListView fukas = (ListView) pay.findViewById(R.id.combin_fuka_listview);
        waitFor("the Fukas", () -> fukas.getAdapter() != null && fukas.getAdapter().getCount() == 4);
        View row = fukas.getAdapter().getView(0, null, fukas);
        row.measure(0, 0);
        assertEquals(3 * row.getMeasuredHeight() + 2 * fukas.getDividerHeight(), fukas.getLayoutParams().height);
    }

    @Test
    public void aForgottenPayPasswordIsResetWithTheSmsCode() {
        Store.Member m = server.store.addMember("13900000163", "a123456", "246810");
        server.store.addCard(m, "2336000000016301", "50.00", false);
        FCardCombinPay pay = fukaPay(m, "ETC16003", 1000);
        waitFor("the Fukas", () -> pay.payList.size() == 1);
        AppTestSupport.runFor(600);
        pay.findViewById(R.id.btn_ok).performClick();
        AppTestSupport.runFor(600);
        AppTestSupport.dialog().findViewById(R.id.forget_pay_pwd_tv).performClick();

        FindPayPw find = Robolectric.buildActivity(FindPayPw.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        find.findViewById(R.id.find_get_yzm).performClick();
        waitFor("the SMS code", () -> server.module(PaySdkModule.class).smsCodes.containsKey(m.mobile));
        ((android.widget.EditText) find.findViewById(R.id.find_input_yzm)).setText(server.module(PaySdkModule.class).smsCodes.get(m.mobile));
        ((android.widget.EditText) find.findViewById(R.id.set_new_pay_pw)).setText("135790");
        ((android.widget.EditText) find.findViewById(R.id.confirm_new_pay_pw)).setText("135790");
        find.findViewById(R.id.btn_ok).performClick();
        waitFor("the new password", () -> find.isFinishing());
        assertEquals("135790", m.payPassword);
    }

    @Test
    public void aMemberWithoutAPayAccountOpensOneAndGoesOnToPay() {
        Store.Member m = server.store.addMember("13900000164", "a123456", null);
        m.openPaymentStatus = "0";
        amounts.put("ETC16004", 1000);
        PayAccount open = startCashier(m, "ETC16004", PayAccount.class);
        ((android.widget.EditText) open.findViewById(R.id.set_account_pay_pw)).setText("975310");
        ((android.widget.EditText) open.findViewById(R.id.confirm_account_pay_pw)).setText("975310");
        open.findViewById(R.id.btn_ok).performClick();
        waitFor("the pay ways", () -> shadowOf(open).peekNextStartedActivity() != null);
        assertEquals(SelectPayWay.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
        assertEquals("975310", m.payPassword);
        assertEquals("1", m.openPaymentStatus);
    }

    /** The pay ways of a new order with "bank card" clicked: the screen that it starts. */
    private Intent bankPay(Store.Member m, String orderNo, int amount) {
        amounts.put(orderNo, amount);
        SelectPayWay ways = startCashier(m, orderNo, SelectPayWay.class);
        ((CheckBox) ways.findViewById(R.id.pay_check)).setChecked(true);
        ways.findViewById(R.id.bankpay).performClick();
        waitFor("the bank card screen", () -> shadowOf(ways).peekNextStartedActivity() != null);
        return shadowOf(ways).getNextStartedActivity();
    }

    /** A card the member bound earlier, asking an SMS code when it pays; a credit card (with its expiry) also its CVN2 and expiry. */
    private void boundBankCard(Store.Member m, String cardNo, String expireDate) {
        java.util.Map<String, Object> card = new java.util.HashMap<String, Object>();
        card.put("cardNo", cardNo);
        card.put("bankName", "工商银行");
        card.put("cardType", expireDate == null ? "P1" : "P2");
        card.put("expireDate", expireDate);
        card.put("mobile", m.mobile);
        card.put("isSupport", 1);
        card.put("transFields", expireDate == null ? "11100011" : "11111011");
        server.module(PaySdkModule.class).bankCards.put(m.userId, new ArrayList<java.util.Map<String, Object>>(java.util.Arrays.asList(card)));
    }

    private static void type(Activity screen, int id, String text) {
        ((android.widget.EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aBankCardIsBoundWithTheSmsCodeAndOffered() {
        Store.Member m = server.store.addMember("13900000165", "a123456", "246810");
        PaySdkModule sdk = server.module(PaySdkModule.class);
        BankCardBin bin = Robolectric.buildActivity(BankCardBin.class, bankPay(m, "ETC16005", 2000)).setup().get();
        type(bin, R.id.card_no, "6222000011112222");
        AppTestSupport.runFor(600);
        bin.findViewById(R.id.btn_ok).performClick();
        waitFor("the card's bank", () -> shadowOf(bin).peekNextStartedActivity() != null);

        BankCardInfo info = Robolectric.buildActivity(BankCardInfo.class, shadowOf(bin).getNextStartedActivity()).setup().get();
        assertTrue("a debit card asks no CVN2 or expiry", !info.findViewById(R.id.cvv2).isShown() && !info.findViewById(R.id.exp_date).isShown());
        type(info, R.id.confirm_name, "张三");
        type(info, R.id.confirm_id_no, "320102199001011234");
        type(info, R.id.confirm_mobile, "13900000165");
        AppTestSupport.runFor(600);
        info.findViewById(R.id.btn_ok).performClick();
        waitFor("the SMS step", () -> shadowOf(info).peekNextStartedActivity() != null);

        BankCardConfirm confirm = Robolectric.buildActivity(BankCardConfirm.class, shadowOf(info).getNextStartedActivity()).setup().get();
        type(confirm, R.id.bank_card_confirm_input_yzm, sdk.smsCodes.get("13900000165"));
        AppTestSupport.runFor(600);
        confirm.findViewById(R.id.btn_ok).performClick();
        waitFor("the quick pay screen", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent quick = shadowOf(confirm).getNextStartedActivity();
        assertEquals(BankQuickPay.class.getName(), quick.getComponent().getClassName());
        assertEquals("6222000011112222", sdk.bankCards.get(m.userId).get(0).get("cardNo"));
        assertEquals("张三", server.module(com.android.yufupay.server.BankModule.class).identity(m.userId).name);

        BankQuickPay pay = Robolectric.buildActivity(BankQuickPay.class, quick).setup().get();
        android.widget.TextView bank = (android.widget.TextView) pay.findViewById(R.id.bankname);
        waitFor("the bound card", () -> bank.getText().toString().contains("2222"));
        assertTrue("a debit card's quick pay asks no CVN2 or expiry", !pay.findViewById(R.id.cvv2).isShown() && !pay.findViewById(R.id.date).isShown());
        assertNull("the card list is the popup's, not on the pay screen", pay.findViewById(R.id.bankcard_listview));
    }

    @Test
    public void aBoundBankCardPaysWithItsSmsCode() {
        Store.Member m = server.store.addMember("13900000166", "a123456", "246810");
        PaySdkModule sdk = server.module(PaySdkModule.class);
        boundBankCard(m, "6258000011113333", "1226"); // a credit card since renewed: the new card's expiry is typed
        BankQuickPay pay = Robolectric.buildActivity(BankQuickPay.class, bankPay(m, "ETC16006", 2500)).setup().get();
        pay.findViewById(R.id.get_confirm_sms).performClick();
        waitFor("the SMS code", () -> sdk.smsCodes.containsKey("13900000166"));
        assertTrue(server.last("SendQuickPaySms.Req").body.contains("\"transAmt\":2500"));
        type(pay, R.id.confirm_code, sdk.smsCodes.get("13900000166"));
        type(pay, R.id.cvv2, "123");
        type(pay, R.id.date, "1230");
        type(pay, R.id.pay_pwd, "246810");
        AppTestSupport.runFor(600);
        pay.findViewById(R.id.btn_ok).performClick();
        waitFor("the pay result", () -> !results.isEmpty());
        assertEquals("1", results.get(0));
        assertTrue(order("ETC16006").paid);
        assertTrue(server.last("PayAllSign.Req").body.contains("\"expired\":\"1230\""));
    }

    @Test
    public void aFukaAndABankCardPayTheOrderTogether() {
        Store.Member m = server.store.addMember("13900000167", "a123456", "246810");
        Store.Card fuka = server.store.addCard(m, "2336000000016701", "10.00", false);
        boundBankCard(m, "6222000011114444", null);
        FCardCombinPay pay = fukaPay(m, "ETC16007", 3000);
        ListView fukas = (ListView) pay.findViewById(R.id.combin_fuka_listview);
        waitFor("the Fukas and bank cards", () -> fukas.getAdapter() != null && server.last("GetCardList.Req") != null);
        AppTestSupport.runFor(300);
        fukas.performItemClick(null, 0, 0);
        assertTrue("the Fuka falls short: the bank card is chosen", pay.findViewById(R.id.combin_pay_bankname).isShown());
        pay.findViewById(R.id.combin_pay_del_bank).performClick();
        assertNoCardShown(pay);

        // chosen again from the bank list, whose rows hold just their own views
        pay.findViewById(R.id.choose_bank_layout).performClick();
        View list = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView banks = (ListView) list.findViewById(R.id.bankcard_listview);
        View row = banks.getAdapter().getView(0, null, banks);
        assertEquals("[ItemCardHint, ItemCardNo, ItemIcon, bank_icon, bank_item_layout, list_bankname]", ids(row, new java.util.TreeSet<String>()).toString());
        banks.performItemClick(row, 0, 0);
        list.findViewById(R.id.select_bank_single_ok).performClick();
        assertTrue(((android.widget.TextView) pay.findViewById(R.id.combin_pay_bankname)).getText().toString().contains("4444"));

        pay.findViewById(R.id.combin_pay_get_sms).performClick();
        waitFor("the SMS code", () -> server.module(PaySdkModule.class).smsCodes.containsKey(m.mobile));
        type(pay, R.id.combin_pay_confirm_code, server.module(PaySdkModule.class).smsCodes.get(m.mobile));
        assertTrue("a debit card asks no CVN2 or expiry", !pay.findViewById(R.id.combin_pay_cvv2).isShown() && !pay.findViewById(R.id.combin_pay_date).isShown());
        assertNull("the password is the pay dialog's, not on the pay screen", pay.findViewById(R.id.combin_pay_pw));
        assertTrue("the code typed, pay is on", pay.findViewById(R.id.btn_ok).isEnabled());
        confirm(pay, "246810");
        waitFor("the pay result", () -> !results.isEmpty());

        assertEquals("1", results.get(0));
        assertEquals("0.00", fuka.balance);
        String sent = server.last("PayAllSign.Req").body;
        assertTrue(sent, sent.contains("\"amount\":1000,\"bankNo\":\"FKN\"") && sent.contains("\"amount\":2000"));
    }

    @Test
    public void theBankCardPickedStaysWhenTheFukaIsPickedAgain() {
        Store.Member m = server.store.addMember("13900000168", "a123456", "246810");
        server.store.addCard(m, "2336000000016801", "10.00", false);
        boundBankCard(m, "6222000011115555", null);
        java.util.Map<String, Object> second = new java.util.HashMap<String, Object>(server.module(PaySdkModule.class).bankCards.get(m.userId).get(0));
        second.put("cardNo", "6222000011116666");
        server.module(PaySdkModule.class).bankCards.get(m.userId).add(second);
        FCardCombinPay pay = fukaPay(m, "ETC16008", 3000);
        ListView fukas = (ListView) pay.findViewById(R.id.combin_fuka_listview);
        waitFor("the Fukas and bank cards", () -> fukas.getAdapter() != null && server.last("GetCardList.Req") != null);
        AppTestSupport.runFor(300);
        fukas.performItemClick(null, 0, 0);
        pay.findViewById(R.id.choose_bank_layout).performClick();
        View list = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView banks = (ListView) list.findViewById(R.id.bankcard_listview);
        banks.performItemClick(banks.getAdapter().getView(1, null, banks), 1, 1);
        list.findViewById(R.id.select_bank_single_ok).performClick();
        fukas.performItemClick(null, 0, 0);
        fukas.performItemClick(null, 0, 0);
        assertTrue(((android.widget.TextView) pay.findViewById(R.id.combin_pay_bankname)).getText().toString().contains("6666"));
    }

    /** With no bank card chosen, none of a card's views or fields show. */
    private static void assertNoCardShown(FCardCombinPay pay) {
        for (int id : new int[] {R.id.combin_pay_bankname, R.id.combin_pay_cardno, R.id.combin_pay_del_bank,
                R.id.combin_pay_confirm_code, R.id.combin_pay_get_sms, R.id.combin_pay_cvv2, R.id.combin_pay_date}) {
            assertTrue(pay.getResources().getResourceEntryName(id) + " shows", !pay.findViewById(id).isShown());
        }
    }

    /** The names of the ids in a view's tree. */
    private static java.util.Set<String> ids(View view, java.util.Set<String> names) {
        if (view.getId() != View.NO_ID) {
            names.add(view.getResources().getResourceEntryName(view.getId()));
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            ids(((android.view.ViewGroup) view).getChildAt(i), names);
        }
        return names;
    }

    @Test
    public void aFukaIsBoundWithItsSecurityCodeAndPassword() {
        Store.Member m = server.store.addMember("13900000168", "a123456", "246810");
        PaySdkModule.IssuedFuka issued = new PaySdkModule.IssuedFuka();
        issued.balance = "66.00";
        issued.cvn2 = "321";
        issued.pin = "888888";
        server.module(PaySdkModule.class).issuedFukas.put("2336000000016801", issued);
        FCardCombinPay pay = fukaPay(m, "ETC16008", 1000);
        waitFor("the empty Fuka list", () -> server.last("QueryFKList.Req") != null && server.last("QueryFKList.Req").body.contains(m.userId));
        AppTestSupport.runFor(600);
        pay.findViewById(R.id.combin_pay_add_fcard_text).performClick();

        FCardInfo bind = Robolectric.buildActivity(FCardInfo.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        type(bind, R.id.fuka_num, "2336000000016801");
        type(bind, R.id.fuka_cvv2, "321");
        type(bind, R.id.fuka_pay_pw, "888888");
        AppTestSupport.runFor(600);
        bind.findViewById(R.id.btn_ok).performClick();
        waitFor("the Fuka pay screen", () -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals(FCardCombinPay.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertEquals("66.00", m.cards.get(0).balance);
    }

    @Test
    public void anOrderForRealNamesAsksTheMembersNameFirst() {
        Store.Member m = server.store.addMember("13900000169", "a123456", "246810");
        server.store.addCard(m, "2336000000016901", "50.00", false);
        FCardCombinPay pay = fukaPay(m, "ETC16009", 1000);
        order("ETC16009").realName = true;
        waitFor("the Fukas", () -> pay.payList.size() == 1);
        confirm(pay, "246810");
        waitFor("the real-name screen", () -> shadowOf(pay).peekNextStartedActivity() != null);

        ConfirmRealName name = Robolectric.buildActivity(ConfirmRealName.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        type(name, R.id.real_name, "李四");
        type(name, R.id.identity_num, "320102199001015678");
        name.findViewById(R.id.btn_ok).performClick();
        waitFor("the name confirmed", () -> name.isFinishing());
        assertEquals("李四", server.module(com.android.yufupay.server.BankModule.class).identity(m.userId).name);
        assertTrue(results.isEmpty());
    }

    @Test
    public void theCallerHearsACancelAndARepeatedPayment() {
        Store.Member m = server.store.addMember("13900000170", "a123456", "246810");
        server.store.addCard(m, "2336000000017001", "50.00", false);
        amounts.put("ETC16010", 1000);
        SelectPayWay ways = startCashier(m, "ETC16010", SelectPayWay.class);
        ways.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals("3", results.get(0));

        FCardCombinPay pay = fukaPay(m, "ETC16011", 1000);
        waitFor("the Fukas", () -> pay.payList.size() == 1);
        order("ETC16011").paid = true;
        confirm(pay, "246810");
        waitFor("the pay result", () -> results.size() == 2);
        assertEquals("6", results.get(1));
        assertEquals("50.00", m.cards.get(0).balance);
    }
}

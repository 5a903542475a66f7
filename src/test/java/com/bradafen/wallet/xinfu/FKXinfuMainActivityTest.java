package com.bradafen.wallet.xinfu;

import static com.android.yufupay.AppTestSupport.next;
import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.BankModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.BankMembers;
import com.bradafen.wallet.ui.FKNewMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Xinfutong II-class account: opening it from the home tile, and activating a waiting one. */
@RunWith(RobolectricTestRunner.class)
public class FKXinfuMainActivityTest {

    private ServerStandIn server;
    private BankModule bank;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        bank = server.module(BankModule.class);
    }

    /** Home → tile "信付" (function 30) → the Xinfutong screen. */
    static FKXinfuMainActivity openFromHome() {
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        com.android.yufupay.AppTestSupport.clickHomeTile(main, "信付");
        return Robolectric.buildActivity(FKXinfuMainActivity.class, next(main)).setup().get();
    }

    @Test
    public void opensTheAccountFromTheHomeTile() {
        Store.Member m = BankMembers.logIn(server, "13810560001", "2");
        bank.bind(m.userId, "6222020200112230001", m.mobile);
        FKXinfuMainActivity xinfu = openFromHome();
        waitFor("the open offer", () -> xinfu.findViewById(R.id.xinfu_main_open_layout).getVisibility() == View.VISIBLE);
        xinfu.findViewById(R.id.xinfu_main_open_btn).performClick();
        FKXinfuOpenActivity open = Robolectric.buildActivity(FKXinfuOpenActivity.class, next(xinfu)).setup().get();
        open.findViewById(R.id.go_open_btn).performClick();
        Intent toBank = next(open);
        assertTrue(toBank.getBooleanExtra("body", false));
        FKXinfuBankActivity banks = Robolectric.buildActivity(FKXinfuBankActivity.class, toBank).setup().get();
        ListView list = (ListView) banks.findViewById(R.id.xinfu_bank_list);
        waitFor("the member's cards", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        FKXinfuAuthActivity auth = Robolectric.buildActivity(FKXinfuAuthActivity.class, next(banks)).setup().get();
        waitFor("the holder", () -> "*三".equals(((TextView) auth.findViewById(R.id.xinfu_auth_person_name)).getText().toString()));
        auth.findViewById(R.id.auth_xinfutong).performClick();
        View dialog = BankMembers.dialogWith(null, R.id.xinfu_auth_sms_send);
        org.junit.Assert.assertNull("the SMS code field is the dialog's, not on the screen", auth.findViewById(R.id.xinfu_auth_sms_et));
        dialog.findViewById(R.id.xinfu_auth_sms_send).performClick();
        waitFor("the SMS", () -> "发送成功,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialog.findViewById(R.id.xinfu_auth_sms_et)).setText(BankModule.SMS_CODE);
        AppTestSupport.click(dialog, "确定");
        FKXinfuResultActivity result = Robolectric.buildActivity(FKXinfuResultActivity.class, next(auth)).setup().get();
        assertTrue(AppTestSupport.texts(result).contains("已经成功从您中国工商银行(0001)银行卡转入1分钱到信福通账户"));
        result.findViewById(R.id.xinfu_open_result_btn).performClick();

        FKXinfuMainActivity again = Robolectric.buildActivity(FKXinfuMainActivity.class, next(result)).setup().get();
        waitFor("the account", () -> "0.01元".equals(((TextView) again.findViewById(R.id.xinfu_main_balance_tv)).getText().toString()));
        assertEquals("1", bank.xinfu.get(m.userId).status);
        assertEquals(View.GONE, again.findViewById(R.id.xinfu_main_activate_btn).getVisibility());

        // 绑定 opens the bank-card page with the account's card, which fetches its holder
        again.findViewById(R.id.xinfu_main_bind_tv).performClick();
        com.bradafen.wallet.pay.FKAddBankInfoActivity bind = Robolectric.buildActivity(com.bradafen.wallet.pay.FKAddBankInfoActivity.class, next(again)).setup().get();
        waitFor("the holder", () -> "张三".equals(((EditText) bind.findViewById(R.id.xinfu_auth_name_et)).getText().toString()));
        assertEquals("**** **** 0001", ((TextView) bind.findViewById(R.id.xinfu_auth_bank_bankno)).getText().toString());
        assertTrue(server.last("NewThreeAccountFromOne.Req").body.contains("6222020200112230001"));

        // an ID number the bank has not is typed here and carried on to the account's holder
        bank.identity(m.userId).certNo = null;
        again.findViewById(R.id.xinfu_main_bind_tv).performClick();
        com.bradafen.wallet.pay.FKAddBankInfoActivity typing = Robolectric.buildActivity(com.bradafen.wallet.pay.FKAddBankInfoActivity.class, next(again)).setup().get();
        EditText idNo = (EditText) typing.findViewById(R.id.xinfu_auth_idno_et);
        waitFor("the holder", () -> "张三".equals(((EditText) typing.findViewById(R.id.xinfu_auth_name_et)).getText().toString()));
        assertTrue(idNo.isEnabled());
        idNo.setText("110101199003071234");
        typing.findViewById(R.id.xinfu_auth_bank_btn).performClick();
        FKXinfuAuthActivity holder = Robolectric.buildActivity(FKXinfuAuthActivity.class, next(typing)).setup().get();
        waitFor("the typed ID", () -> AppTestSupport.texts(holder).contains(com.bradafen.wallet.utils.CardNoUtils2.maskIdNumber("110101199003071234")));
    }

    @Test
    public void activatesAWaitingAccount() {
        Store.Member m = BankMembers.logIn(server, "13810560002", "2");
        bank.bind(m.userId, "6217000010002000302", m.mobile);
        BankModule.XinfuAccount x = new BankModule.XinfuAccount();
        x.eaccno = "6217000099990002";
        x.bindCardNo = "6217000010002000302";
        x.bindBankName = "中国建设银行";
        x.mobile = m.mobile;
        bank.xinfu.put(m.userId, x);

        FKXinfuMainActivity xinfu = Robolectric.buildActivity(FKXinfuMainActivity.class).setup().get();
        waitFor("the waiting account", () -> xinfu.findViewById(R.id.xinfu_main_account_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, xinfu.findViewById(R.id.xinfu_main_activate_btn).getVisibility());
        assertEquals("**** **** **** 0002", ((TextView) xinfu.findViewById(R.id.xinfu_main_account_tv)).getText().toString());
        xinfu.findViewById(R.id.xinfu_main_activate_btn).performClick();
        FKXinfuAuthLastActivity last = Robolectric.buildActivity(FKXinfuAuthLastActivity.class, next(xinfu)).setup().get();
        last.findViewById(R.id.auth_last_xinfutong).performClick();
        Intent result = next(last);
        assertEquals(FKXinfuResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("isSuccess", false));
        assertEquals("1", x.status);
        assertEquals("0.01", x.balance.toPlainString());
    }
}

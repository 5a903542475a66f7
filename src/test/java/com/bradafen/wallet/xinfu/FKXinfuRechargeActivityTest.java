package com.bradafen.wallet.xinfu;

import static com.android.yufupay.AppTestSupport.next;
import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.bradafen.wallet.pay.FKChooseFukaListActivity;
import com.bradafen.wallet.pay.FKChoosePayTypeActivity;
import com.bradafen.wallet.pay.FKChoosePayTypeActivityTest;
import com.bradafen.wallet.pay.FKFukaPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Xinfutong recharge (amount checks, fee, the prepaid-card payment), its records, order detail and account info. */
@RunWith(RobolectricTestRunner.class)
public class FKXinfuRechargeActivityTest {

    private ServerStandIn server;
    private BankModule bank;
    private Store.Member m;
    private BankModule.XinfuAccount x;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        bank = server.module(BankModule.class);
    }

    private void activeAccount(String mobile) {
        m = BankMembers.logIn(server, mobile, "2");
        bank.bind(m.userId, "6222020200112235701", m.mobile);
        x = new BankModule.XinfuAccount();
        x.eaccno = "6217000099995701";
        x.bindCardNo = "6222020200112235701";
        x.bindBankName = "中国工商银行";
        x.mobile = m.mobile;
        x.status = "1";
        bank.xinfu.put(m.userId, x);
    }

    /** The entries of a list with a header and a footer. */
    private static int entries(ListView list) {
        return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static FKXinfuMainActivity xinfuMain() {
        FKXinfuMainActivity xinfu = Robolectric.buildActivity(FKXinfuMainActivity.class).setup().get();
        waitFor("the account", () -> xinfu.findViewById(R.id.xinfu_main_account_layout).getVisibility() == View.VISIBLE);
        return xinfu;
    }

    @Test
    public void rechargesWithAPrepaidCard() {
        activeAccount("13810570001");
        Store.Card fuka = server.store.addCard(m, "2336000000005701", "300.00", false);
        FKXinfuMainActivity xinfu = xinfuMain();
        xinfu.findViewById(R.id.xinfu_main_recharge_btn).performClick();
        FKXinfuRechargeActivity recharge = Robolectric.buildActivity(FKXinfuRechargeActivity.class, next(xinfu)).setup().get();
        waitFor("the limits", () -> "单笔限额5万元".equals(((TextView) recharge.findViewById(R.id.xinfu_recharge_balance)).getText().toString()));
        EditText amount = (EditText) recharge.findViewById(R.id.xinfu_recharge_rmb_et);
        recharge.findViewById(R.id.xinfu_recharge_btn).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        amount.setText(".");
        recharge.findViewById(R.id.xinfu_recharge_btn).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        amount.setText("0");
        recharge.findViewById(R.id.xinfu_recharge_btn).performClick();
        assertEquals("请输入大于0的金额", ShadowToast.getTextOfLatestToast());
        amount.setText("50001");
        recharge.findViewById(R.id.xinfu_recharge_btn).performClick();
        assertEquals("充值金额超限,请重新输入！", ShadowToast.getTextOfLatestToast());
        amount.setText("75.50");
        recharge.findViewById(R.id.xinfu_recharge_btn).performClick();
        waitFor("the fee", () -> BankMembers.dialogWith(null, R.id.recharge_dialog_btn) != null);
        assertTrue(server.last("ThreeAccountRechargeFee.Req").body.contains("\"payAmount\":\"7550\""));
        org.junit.Assert.assertNull("the fee dialog's button is the dialog's, not on the screen", recharge.findViewById(R.id.recharge_dialog_btn));
        assertEquals("75.50", ((TextView) BankMembers.dialogWith(null, R.id.recharge_dialog_btn).findViewById(R.id.recharge_dialog_actamount_tv)).getText().toString());
        BankMembers.dialogWith(null, R.id.recharge_dialog_btn).findViewById(R.id.recharge_dialog_btn).performClick();
        Intent pay = next(recharge);
        assertEquals("7550", pay.getStringExtra("xinfumoney"));
        FKChoosePayTypeActivity cashier = Robolectric.buildActivity(FKChoosePayTypeActivity.class, pay).setup().get();
        assertEquals("¥75.50元", ((TextView) cashier.findViewById(R.id.content_jinetv)).getText().toString());

        // the card from the cashier's list, a wrong pay password first, then the right one
        cashier.findViewById(R.id.shitika_im).performClick();
        FKChooseFukaListActivity list = Robolectric.buildActivity(FKChooseFukaListActivity.class, next(cashier)).setup().get();
        FKChoosePayTypeActivityTest.chooseCard(list, m, fuka);
        assertTrue(AppTestSupport.texts(list), AppTestSupport.texts(list).contains("余额：¥ 300.00"));
        FKFukaPayActivity payScreen = Robolectric.buildActivity(FKFukaPayActivity.class, next(list)).setup().get();
        assertEquals("¥ 75.50 元", ((TextView) payScreen.findViewById(R.id.fuka_pay_amount_tv)).getText().toString());
        ((EditText) payScreen.findViewById(R.id.fuka_pay_pwd_et)).setText("654321");
        payScreen.findViewById(R.id.fuka_pay_btn).performClick();
        waitFor("the refusal", () -> server.last("ThreeAccountRecharge.Req") != null);
        AppTestSupport.runFor(300);
        assertEquals("0.00", x.balance.toPlainString());
        ((EditText) payScreen.findViewById(R.id.fuka_pay_pwd_et)).setText(m.payPassword);
        payScreen.findViewById(R.id.fuka_pay_btn).performClick();
        waitFor("the recharge", () -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("75.50", x.balance.toPlainString());
        assertEquals("224.50", fuka.balance);
    }

    @Test
    public void showsRecordsOrderDetailAndAccountInfo() {
        activeAccount("13810570002");
        Store.Card fuka = server.store.addCard(m, "2336000000005702", "100.00", false);
        bank.recharge(x, fuka, "5000");
        FKXinfuMainActivity xinfu = xinfuMain();
        assertEquals("50.00元", ((TextView) xinfu.findViewById(R.id.xinfu_main_balance_tv)).getText().toString());

        xinfu.findViewById(R.id.xinfu_main_detail_tv).performClick();
        FKXinfuOrderListActivity details = Robolectric.buildActivity(FKXinfuOrderListActivity.class, next(xinfu)).setup().get();
        ListView list = (ListView) details.findViewById(R.id.xinfu_detailed_ELV);
        waitFor("the movements", () -> entries(list) > 0);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        FKXinfuTradingRecordActivity trade = Robolectric.buildActivity(FKXinfuTradingRecordActivity.class, next(details)).setup().get();
        assertTrue(AppTestSupport.texts(trade).contains("2336000000005702"));

        xinfu.findViewById(R.id.xinfu_main_order_tv).performClick();
        FKXinfuOrderListActivity orders = Robolectric.buildActivity(FKXinfuOrderListActivity.class, next(xinfu)).setup().get();
        ListView orderList = (ListView) orders.findViewById(R.id.xinfu_detailed_ELV);
        waitFor("the recharge orders", () -> entries(orderList) > 0);
        orderList.performItemClick(orderList.getAdapter().getView(1, null, orderList), 1, 1);
        FKXinfuOrderDetialActivity order = Robolectric.buildActivity(FKXinfuOrderDetialActivity.class, next(orders)).setup().get();
        String shown = AppTestSupport.texts(order);
        assertTrue(shown, shown.contains("成功") && shown.contains("50.00"));

        xinfu.findViewById(R.id.xinfu_main_info_tv).performClick();
        FKXinfuInfoActivity info = Robolectric.buildActivity(FKXinfuInfoActivity.class, next(xinfu)).setup().get();
        info.findViewById(R.id.copy_account_img).performClick();
        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(x.eaccno, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}

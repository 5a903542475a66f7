package com.bradafen.purchase.act.buyentity;

import static com.android.yufupay.AppTestSupport.waitFor;
import static com.bradafen.purchase.PurchaseTestSupport.next;
import static com.bradafen.purchase.PurchaseTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.BankModule;
import com.android.yufupay.server.PurchaseModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.purchase.PurchaseTestSupport;
import com.bradafen.purchase.act.common.FKMakeWayActivity;
import com.bradafen.purchase.act.common.FKPayWayActivity;
import com.bradafen.purchase.activity.FKSelectPurchaseTypeActivity;
import com.bradafen.wallet.entity.HtmlCallEtcBuy;
import com.bradafen.wallet.etc.FKEtcOrderActivity;
import com.bradafen.wallet.person.FKLoginActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Buying physical cards as a person, from the home tile to the wallet's order payment. */
@RunWith(RobolectricTestRunner.class)
public class FKBuyTheCardActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = PurchaseTestSupport.server();
    }

    @After
    public void logOut() {
        PurchaseTestSupport.module().session = null;
    }

    /** The amount of one face value typed in its row. */
    static void count(ListView list, int row, String count) {
        ((EditText) list.getAdapter().getView(row, null, list).findViewById(R.id.buy_card_count_et)).setText(count);
    }

    @Test
    public void personBuysCardsAndTheOrderGoesToPayment() {
        // a member with a real name buys without naming himself again
        BankModule.Identity named = server.module(BankModule.class).identity(PurchaseTestSupport.logIn("13800012001").userId);
        named.name = "张三";
        named.certNo = "110101199003077777";
        FKBuyTheCardActivity buy = open(FKBuyTheCardActivity.class, PurchaseTestSupport.homeTile("购卡"));
        waitFor("the fee rules", () -> ReflectionHelpers.getField(buy, "expenseFeeResponse") != null);
        buy.findViewById(R.id.buy_type_radio_person).performClick();
        ListView list = (ListView) buy.findViewById(R.id.buy_card_listview);
        count(list, 0, "2");
        list.getAdapter().getView(3, null, list).findViewById(R.id.buy_card_add_img).performClick();
        // two 100 yuan cards pay 5 yuan each below 300 yuan
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("含技术服务费:10.00元", ((TextView) buy.findViewById(R.id.buy_type_service_tv)).getText().toString());
        buy.findViewById(R.id.buy_type_commit_btn).performClick();

        FKSelectPurchaseTypeActivity type = open(FKSelectPurchaseTypeActivity.class, next(buy));
        waitFor("the buyer's registration", () -> ((TextView) type.findViewById(R.id.select_purchase_type_shenhe_tv)).getText().length() > 0);
        assertEquals("*三", ((EditText) type.findViewById(R.id.person_reserve_name_et)).getText().toString());
        type.findViewById(R.id.select_purchase_type_btn).performClick();

        FKPaySelectActivity pay = open(FKPaySelectActivity.class, next(type));
        assertTrue(PurchaseTestSupport.asked("PersonalRegist.Req").body.contains("\"idCardNo\":\"110101199003077777\""));
        assertEquals("¥710.00", ((TextView) pay.findViewById(R.id.yingfukuan_tv)).getText().toString());

        // delivery: picked up at a service point of Beijing
        pay.findViewById(R.id.distribution_RL).performClick();
        Intent wayIntent = next(pay);
        FKMakeWayActivity way = open(FKMakeWayActivity.class, wayIntent);
        waitFor("the regions", () -> ((TextView) way.findViewById(R.id.show_hint)).getText().length() > 0);
        way.findViewById(R.id.tihuochengshi).performClick();
        ListView cities = (ListView) ((View) ReflectionHelpers.getField(way, "view")).findViewById(R.id.pop_listview);
        cities.performItemClick(null, 0, 0);
        ListView points = (ListView) way.findViewById(R.id.makeway_mlist);
        waitFor("the service points", () -> points.getAdapter().getCount() == 2);
        points.getAdapter().getView(1, null, points).performClick();
        way.findViewById(R.id.choose_way_btn).performClick();
        PurchaseTestSupport.returnResult(way, wayIntent, pay);
        assertEquals("到店自取", ((TextView) pay.findViewById(R.id.distribution_TV)).getText().toString());

        pay.findViewById(R.id.Pay_RL).performClick();
        Intent payWayIntent = next(pay);
        FKPayWayActivity payWay = open(FKPayWayActivity.class, payWayIntent);
        payWay.findViewById(R.id.pay_way_btn).performClick();
        PurchaseTestSupport.returnResult(payWay, payWayIntent, pay);
        assertEquals("快捷支付", ((TextView) pay.findViewById(R.id.Pay_TV)).getText().toString());

        ((CheckBox) pay.findViewById(R.id.dianzika_cb)).setChecked(true);
        pay.findViewById(R.id.pay_select_btn).performClick();
        Intent order = PurchaseTestSupport.nextFromApp();
        assertEquals(FKEtcOrderActivity.class.getName(), order.getComponent().getClassName());
        HtmlCallEtcBuy buyOrder = (HtmlCallEtcBuy) order.getSerializableExtra("callEtcBuy");
        Map<String, Object> kept = server.module(PurchaseModule.class).orders.get(server.module(PurchaseModule.class).orders.size() - 1);
        assertEquals(kept.get("orderId"), buyOrder.getMerchantOrderId());
        assertEquals("71000", buyOrder.getMerchantOrderAmt());
        assertEquals("71000", kept.get("total"));
        assertTrue(PurchaseTestSupport.asked("NewMakeOrderSign.Req").body.contains("\"zitiPointId\":102"));
    }

    /** The member logs in on the login screen the "me" tab opens; the main screen is back on its home tab. */
    private static FKNewMainActivity logInOnTheLoginScreen(String mobile) {
        Store.Member m = AppTestSupport.server().store.byMobile(mobile);
        PurchaseTestSupport.module().session = m != null ? m : AppTestSupport.server().store.addMember(mobile, "a123456", "123456");
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        tabs.getTabAt(3).select();
        AppTestSupport.runFor(300);
        FKLoginActivity login = open(FKLoginActivity.class, next(main));
        ((EditText) login.findViewById(R.id.f_login_phone_et)).setText(mobile);
        ((EditText) login.findViewById(R.id.f_login_pwd_et)).setText("a123456");
        login.findViewById(R.id.f_login_btn).performClick();
        next(login);
        tabs.getTabAt(0).select();
        return main;
    }

    @Test
    public void amountRulesAskForTheTypeCapTheCountAndSendLargeBuyersToRealName() {
        FKNewMainActivity main = logInOnTheLoginScreen("13800012011");
        AppTestSupport.clickHomeTile(main, "购卡");
        FKBuyTheCardActivity buy = open(FKBuyTheCardActivity.class, next(main));
        waitFor("the fee rules", () -> PurchaseTestSupport.asked("GetTextConfValue.Req") != null);
        ListView list = (ListView) buy.findViewById(R.id.buy_card_listview);
        count(list, 0, "1");
        buy.findViewById(R.id.buy_type_commit_btn).performClick();
        assertEquals("请选择购买类型", PurchaseTestSupport.lastToast());
        // one 100 yuan card asks no real name: only the rows bought count
        buy.findViewById(R.id.buy_type_radio_person).performClick();
        buy.findViewById(R.id.buy_type_commit_btn).performClick();
        assertEquals(FKSelectPurchaseTypeActivity.class.getName(), next(buy).getComponent().getClassName());

        count(list, 1, "2500");
        assertEquals("同一面值购买数量最多为2000张", PurchaseTestSupport.lastToast());
        assertEquals(2000, ((com.bradafen.purchase.entity.req.EnterprisePreOrderBean) list.getAdapter().getItem(1)).getOrder_count());

        // a member with a pay account and no real name is sent to the wallet's real-name screen
        buy.findViewById(R.id.buy_type_commit_btn).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) com.android.yufupay.AppTestSupport.dialog();
        assertEquals("是否去实名认证？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Intent wallet = PurchaseTestSupport.nextFromApp();
        assertEquals(com.bradafen.wallet.cert.FKPaymentAccountActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals(7, wallet.getIntExtra("returnTag", 0));
    }
}

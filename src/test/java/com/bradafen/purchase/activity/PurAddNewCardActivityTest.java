package com.bradafen.purchase.activity;

import static com.android.yufupay.AppTestSupport.waitFor;
import static com.bradafen.purchase.PurchaseTestSupport.next;
import static com.bradafen.purchase.PurchaseTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.android.yufupay.server.PurchaseModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.purchase.PurchaseTestSupport;
import com.bradafen.purchase.act.butvirtual.FKDianziPaySelectActivity;
import com.bradafen.purchase.entry.PurchaseNavigator;
import com.bradafen.purchase.entry.PurchaseParams;
import com.bradafen.wallet.entity.HtmlCallEtcBuy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new e-card by amount, from the purchase module's entry to the wallet's payment. */
@RunWith(RobolectricTestRunner.class)
public class PurAddNewCardActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = PurchaseTestSupport.server();
    }

    @After
    public void logOut() {
        PurchaseTestSupport.module().session = null;
    }

    /** The module's entry as the wallet's home screen calls it, for the screen of that index. */
    static Intent enter(Store.Member m, int index) {
        Activity wallet = Robolectric.buildActivity(com.bradafen.wallet.ui.FKNewMainActivity.class).setup().get();
        waitFor("the home screen", () -> PurchaseTestSupport.asked("GetHomePageAllFunction.Req") != null);
        PurchaseNavigator.start(wallet, index, new PurchaseParams(m.mobile, m.userId, m.payAuthLevel, m.openPaymentStatus, true, "client"));
        return next(wallet);
    }

    @Test
    public void eCardOfTheChosenAmountIsOrderedAndPaid() {
        Store.Member m = PurchaseTestSupport.logIn("13800012007");
        PurAddNewCardActivity add = open(PurAddNewCardActivity.class, enter(m, PurchaseNavigator.ADD_E_CARD));
        waitFor("the vouchers and the member", () -> PurchaseTestSupport.asked("QueryMemUserInfo.Req") != null
                && add.findViewById(R.id.image_youhuiquan).getVisibility() == View.VISIBLE);
        ((GridView) add.findViewById(R.id.choose_gridview)).performItemClick(null, 3, 3);
        assertEquals("500", ((EditText) add.findViewById(R.id.card_add_inputs)).getText().toString());
        ((EditText) add.findViewById(R.id.number_et)).setText("2");
        add.findViewById(R.id.payment_TV).performClick();

        FKDianziPaySelectActivity pay = open(FKDianziPaySelectActivity.class, next(add));
        assertEquals("合计:¥1000.00", ((TextView) pay.findViewById(R.id.dianzi_total_tv)).getText().toString());
        waitFor("the default card face", () -> org.robolectric.util.ReflectionHelpers.getField(pay, "cardStyle") != null);
        pay.findViewById(R.id.dianzi_pay_btn).performClick();

        Intent order = PurchaseTestSupport.nextFromApp();
        HtmlCallEtcBuy toPay = (HtmlCallEtcBuy) order.getSerializableExtra("callEtcBuy");
        assertEquals("100000", toPay.getMerchantOrderAmt());
        assertEquals(server.module(PurchaseModule.class).orders.get(server.module(PurchaseModule.class).orders.size() - 1).get("orderId"),
                toPay.getMerchantOrderId());
        assertTrue(PurchaseTestSupport.asked("VirtualCardMakeOrder.Req").body.contains("\"cardStyle\":\"T101\""));
    }

    @Test
    public void amountRulesKeepHundredsUpTo5000AndTenCardsAndAskLargeBuyersForTheirRealName() {
        Store.Member m = PurchaseTestSupport.logIn("13800012012");
        PurAddNewCardActivity add = open(PurAddNewCardActivity.class, enter(m, PurchaseNavigator.ADD_E_CARD));
        waitFor("the member", () -> PurchaseTestSupport.asked("QueryMemUserInfo.Req") != null);
        com.android.yufupay.AppTestSupport.runFor(100);
        EditText amount = (EditText) add.findViewById(R.id.card_add_inputs);
        EditText number = (EditText) add.findViewById(R.id.number_et);
        number.setText("11");
        assertEquals("最大数量不得超过10张", PurchaseTestSupport.lastToast());
        assertEquals("10", number.getText().toString());

        number.setText("1");
        amount.setText("150");
        add.findViewById(R.id.payment_TV).performClick();
        assertEquals("请输入100元整数倍且小于5000元的金额", PurchaseTestSupport.lastToast());

        amount.setText("1500");
        add.findViewById(R.id.payment_TV).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) com.android.yufupay.AppTestSupport.dialog();
        assertEquals("是否去实名认证？", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        assertEquals(null, org.robolectric.Shadows.shadowOf(add).getNextStartedActivity());
    }
}

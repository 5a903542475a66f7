package com.bradafen.purchase.activity;

import static com.android.yufupay.AppTestSupport.waitFor;
import static com.bradafen.purchase.PurchaseTestSupport.next;
import static com.bradafen.purchase.PurchaseTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.android.yufupay.server.BankModule;
import com.android.yufupay.server.ServerStandIn;
import com.bradafen.purchase.PurchaseTestSupport;
import com.bradafen.purchase.act.buyentity.FKPaySelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** From the physical card tile: face value and count, the cart, the buyer's name, then the order. */
@RunWith(RobolectricTestRunner.class)
public class FKSelectPurchaseMoneyActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = PurchaseTestSupport.server();
    }

    @After
    public void logOut() {
        PurchaseTestSupport.module().session = null;
    }

    @Test
    public void cartOfOneFaceValueReachesTheOrderWithTheBuyersName() {
        String member = PurchaseTestSupport.logIn("13800012009").userId;
        com.android.yufupay.AppTestSupport.grantStartPermissions();
        FKSelectPurchaseMoneyActivity money = open(FKSelectPurchaseMoneyActivity.class, PurchaseTestSupport.homeTile("实体卡"));
        waitFor("the fee rules", () -> ReflectionHelpers.getField(money, "expenseFee") != null);
        ((GridView) money.findViewById(R.id.selectmoney_gridview)).performItemClick(null, 3, 3);
        ((EditText) money.findViewById(R.id.selectmoney_cardnum)).setText("2");
        money.findViewById(R.id.selectmoney_payment_TV).performClick();
        PurchaseMoneyPopup cart = ReflectionHelpers.getField(money, "popupHelper");
        View cartView = ReflectionHelpers.getField(cart, "contentView");
        cartView.findViewById(R.id.select_purchase_money_commit).performClick();

        FKSelectPurchaseTypeActivity type = open(FKSelectPurchaseTypeActivity.class, next(money));
        waitFor("the buyer's registration", () -> ((TextView) type.findViewById(R.id.select_purchase_type_shenhe_tv)).getText().length() > 0);
        ((EditText) type.findViewById(R.id.person_reserve_name_et)).setText("吴九");
        type.findViewById(R.id.select_purchase_type_btn).performClick();

        FKPaySelectActivity pay = open(FKPaySelectActivity.class, next(type));
        assertEquals("¥1000.00", ((TextView) pay.findViewById(R.id.goukajine_tv)).getText().toString());
        assertEquals("购买类型:个人", ((TextView) pay.findViewById(R.id.pay_select_type)).getText().toString());
        assertTrue(PurchaseTestSupport.asked("PersonalRegist.Req").body.contains("\"mobile\":\"13800012009\""));
        assertTrue(PurchaseTestSupport.asked("PersonalRegist.Req").body.contains("\"realName\":\"吴九\""));
        assertEquals("*九", ((TextView) pay.findViewById(R.id.pay_select_nametv)).getText().toString());
        // a name typed without an ID number stays on the purchase: it does not name the member
        assertNull(server.module(BankModule.class).identity(member).name);
    }
}

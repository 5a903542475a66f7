package com.bradafen.purchase.activity;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.android.yufupay.R;
import com.android.yufupay.server.BankModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.purchase.PurchaseTestSupport;
import com.bradafen.purchase.entry.PurchaseNavigator;
import com.bradafen.purchase.entry.PurchaseParams;
import com.bradafen.wallet.ui.FKNewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The member's real name inside the purchase. */
@RunWith(RobolectricTestRunner.class)
public class PurRealNameActivivtyTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = PurchaseTestSupport.server();
    }

    @After
    public void logOut() {
        PurchaseTestSupport.module().session = null;
    }

    /** The screen as a purchase screen opens it for the member the wallet handed to the module. */
    static PurRealNameActivivty open(Store.Member m) {
        Activity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        waitFor("the home screen", () -> PurchaseTestSupport.asked("GetHomePageAllFunction.Req") != null);
        PurchaseNavigator.start(main, -1, new PurchaseParams(m.mobile, m.userId, m.payAuthLevel, m.openPaymentStatus, true, "client"));
        PurRealNameActivivty screen = Robolectric.buildActivity(PurRealNameActivivty.class,
                new Intent().putExtra("name", "").putExtra("idNo", "")).setup().get();
        waitFor("the member's details", () -> PurchaseTestSupport.asked("QueryMemUserInfo.Req") != null);
        com.android.yufupay.AppTestSupport.runFor(100);
        return screen;
    }

    @Test
    public void memberGivesHisRealNameAndThePurchaseGetsIt() {
        Store.Member m = PurchaseTestSupport.logIn("13800012008");
        PurRealNameActivivty screen = open(m);
        ((EditText) screen.findViewById(R.id.real_name_et)).setText("孙七");
        ((EditText) screen.findViewById(R.id.real_name_number_et)).setText("440106198805123211");
        screen.findViewById(R.id.f_real_name_btn).performClick();
        waitFor("the real name kept", screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("孙七", shadowOf(screen).getResultIntent().getStringExtra("realName"));
        assertEquals("440106198805123211", shadowOf(screen).getResultIntent().getStringExtra("realNameNum"));
        assertEquals("孙七", server.module(BankModule.class).identity(m.userId).name);

        // the next time the screen shows the member's real name
        PurRealNameActivivty again = open(m);
        waitFor("the kept name", () -> "孙七".equals(((EditText) again.findViewById(R.id.real_name_et)).getText().toString()));
    }

    @Test
    public void wrongIdNumberIsRefusedOnTheScreen() {
        PurRealNameActivivty screen = open(PurchaseTestSupport.logIn("13800012013"));
        ((EditText) screen.findViewById(R.id.real_name_et)).setText("孙七");
        ((EditText) screen.findViewById(R.id.real_name_number_et)).setText("440106198805123212");
        screen.findViewById(R.id.f_real_name_btn).performClick();
        assertEquals("身份证信息有误", PurchaseTestSupport.lastToast());
        assertEquals(null, server.module(BankModule.class).identity(server.store.byMobile("13800012013").userId).name);
    }
}

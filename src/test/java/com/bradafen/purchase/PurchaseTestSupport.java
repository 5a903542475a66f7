package com.bradafen.purchase;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.PurchaseModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.purchase.act.buyentity.FKPaySelectActivity;
import com.bradafen.purchase.entity.req.EnterprisePreOrderBean;
import com.bradafen.purchase.entity.req.PreToOrderBean;
import com.bradafen.purchase.entity.rsp.CompanyUsersLoginResp;
import java.util.ArrayList;
import com.bradafen.wallet.response.entity.UserLoginResponce;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The purchase tests' own member, the home tiles that start the module, and following started screens. */
public final class PurchaseTestSupport {

    private PurchaseTestSupport() {
    }

    /** Where this test's requests begin in the stand-in's record. */
    private static int firstOfTest;

    /** The stand-in as a test starts: no member logged in yet, no request of this test asked yet. */
    public static ServerStandIn server() {
        ServerStandIn server = AppTestSupport.server();
        server.module(PurchaseModule.class).session = null;
        firstOfTest = server.received.size();
        return server;
    }

    public static PurchaseModule module() {
        return AppTestSupport.server().module(PurchaseModule.class);
    }

    /** The last request of that type this test made (not one left over from an earlier test), or null. */
    public static ServerStandIn.Received asked(String type) {
        return askedSince(firstOfTest, type);
    }

    /** The last request of that type made since the record had that many, or null. */
    public static ServerStandIn.Received askedSince(int mark, String type) {
        java.util.List<ServerStandIn.Received> received = AppTestSupport.server().received;
        synchronized (received) {
            for (int i = received.size() - 1; i >= mark; i--) {
                if (received.get(i).type.equals(type)) {
                    return received.get(i);
                }
            }
        }
        return null;
    }

    /** A member of this test's own (made once), logged in as the login screen leaves it. */
    public static Store.Member logIn(String mobile) {
        Store store = AppTestSupport.server().store;
        Store.Member m = store.byMobile(mobile);
        if (m == null) {
            m = store.addMember(mobile, "a123456", "123456");
        }
        SpUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new UserLoginResponce(m.mobile, m.userId), true);
        AppConstants.userId = m.userId;
        // the server's session is this member's: a request that names no member is his, whatever other work still runs
        module().session = m;
        return m;
    }

    /** The order screen as the purchase type screen opens it: one 500 yuan card of a person. */
    public static FKPaySelectActivity paySelect(String mobile) {
        PurchaseTestSupport.logIn(mobile);
        com.bradafen.purchase.transform.PurchaseConfig.mobile = mobile;
        com.bradafen.purchase.transform.PurchaseConfig.userId = AppTestSupport.server().store.byMobile(mobile).userId;
        PreToOrderBean order = new PreToOrderBean();
        order.setIsPerson(2);
        EnterprisePreOrderBean card = new EnterprisePreOrderBean(500, 1);
        card.setTotal(500);
        ArrayList<EnterprisePreOrderBean> cards = new ArrayList<EnterprisePreOrderBean>();
        cards.add(card);
        order.setOrderList(cards);
        order.setTotal(500);
        CompanyUsersLoginResp buyer = new CompanyUsersLoginResp();
        buyer.setMobile(mobile);
        buyer.setRealName("王五");
        order.setCompanyUsersLoginResp(buyer);
        return Robolectric.buildActivity(FKPaySelectActivity.class,
                new Intent().putExtra("preToOrderBean", order)).setup().get();
    }

    /** Opens the home screen and taps the tile of that name; the screen the app starts. */
    public static Intent homeTile(String name) {
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        AppTestSupport.clickHomeTile(main, name);
        return next(main);
    }

    /** The screen the activity started last (waiting for it). */
    public static Intent next(Activity activity) {
        final Intent[] started = new Intent[1];
        try {
            waitFor("a started screen", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; last toast: " + lastToast() + "; asked: " + AppTestSupport.server().received);
        }
        return started[0];
    }

    /** The screen started from outside an activity (a broadcast receiver). */
    public static Intent nextFromApp() {
        final Intent[] started = new Intent[1];
        waitFor("a started screen", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (!screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + screen.getName());
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Answers the screen that started another for a result with what the other set. */
    public static void returnResult(Activity from, Intent started, Activity to) {
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    public static String lastToast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}

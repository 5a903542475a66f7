package com.bratenix.paltform.credit.sdk.act;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.BankModule;
import com.android.yufupay.server.CreditModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.response.entity.UserLoginResponce;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.SpUtils;
import com.bratenix.paltform.credit.sdk.utils.CreditCardUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the credit tests share: a member of their own, logged in, and the way in from the home tile. */
final class CreditTests {

    static final ServerStandIn SERVER = AppTestSupport.server();

    private CreditTests() {
    }

    /** A new member (mobile 1390000xxxx), logged in as the login screen leaves it. */
    static Store.Member logInNewMember(boolean realNamed) {
        Store.Member m = SERVER.store.addMember("1390000" + (1000 + SERVER.store.members.size()), "a123456", "135790");
        if (realNamed) {
            SERVER.module(BankModule.class).identity(m.userId).name = "张三";
            SERVER.module(BankModule.class).identity(m.userId).certNo = "11010519491231002X";
        }
        SpUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new UserLoginResponce(m.mobile, m.userId), true);
        AppConstants.userId = m.userId;
        CreditCardUtils.creditCardUtils = null;
        return m;
    }

    static CreditModule.Account account(Store.Member m) {
        return SERVER.module(CreditModule.class).account(m.userId);
    }

    /** Gives the member a card with the repayment service: a credit card to repay, or an opened debit card. */
    static CreditModule.CreditCard addCard(Store.Member m, boolean credit, String accNo, String bankNo, String bankName) {
        CreditModule.CreditCard c = new CreditModule.CreditCard();
        c.accNo = accNo;
        c.bankNo = bankNo;
        c.bankName = bankName;
        c.phone = m.mobile;
        c.txnTime = "20260101120000";
        (credit ? account(m).creditCards : account(m).debitCards).add(c);
        return c;
    }

    /** Clicks the home tile "信用卡还款" and returns the main screen, which starts what the module opens. */
    static FKNewMainActivity clickCreditTile() {
        AppTestSupport.server();
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        AppTestSupport.clickHomeTile(main, "信用卡还款");
        return main;
    }

    /** Waits for the screen to start the next one and builds it from that Intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor("the start of " + type.getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!type.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Answers "确定" in the question on top (not the loading dialog). */
    static void confirm() {
        waitFor("a question", () -> AppTestSupport.dialog() != null && !(AppTestSupport.dialog() instanceof android.app.ProgressDialog));
        ((android.app.AlertDialog) AppTestSupport.dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void waitForToast(String text) {
        waitFor("the toast " + text, () -> ShadowToast.showedToast(text));
    }
}

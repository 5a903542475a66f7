package com.bradafen.wallet.ui;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.response.entity.UserLoginResponce;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The account jobs' way in: a member of the test's own, logged in, and the settings reached from the "me" tab. */
public final class AccountPaths {

    private AccountPaths() {
    }

    /** The stand-in's member of that number, made once. */
    public static Store.Member member(String mobile, String loginPassword, String payPassword) {
        Store store = AppTestSupport.server().store;
        Store.Member m = store.byMobile(mobile);
        return m != null ? m : store.addMember(mobile, loginPassword, payPassword);
    }

    /** Logs the member in as the login screen leaves it. */
    public static void logInAs(Store.Member m) {
        SpUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new UserLoginResponce(m.mobile, m.userId), true);
        AppConstants.userId = m.userId;
    }

    /** The main screen, come back to (it then asks for the pay status), its "me" tab, and the settings row. */
    public static FKSettingsActivity openSettings() {
        ActivityController<FKNewMainActivity> controller = Robolectric.buildActivity(FKNewMainActivity.class).setup();
        controller.pause().stop().restart().start().resume();
        Context app = RuntimeEnvironment.getApplication();
        waitFor("the pay status", () -> !TextUtils.isEmpty(SpUtils.getSaveString(app, "pay_status_file", AppConstants.userId + "payAuthLevel")));
        FKNewMainActivity main = controller.get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        AppTestSupport.runFor(300);
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.fukasetting_layout).performClick();
        return next(main, FKSettingsActivity.class);
    }

    /** The screen the activity started, of that class, built from its Intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

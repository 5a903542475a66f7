package com.android.yufupay;

import static com.android.yufupay.AppTestSupport.dialog;
import static com.android.yufupay.AppTestSupport.texts;
import static com.android.yufupay.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.android.yufupay.server.ServerStandIn;
import com.bradafen.wallet.ui.FKAdvertisementActivity;
import com.bradafen.wallet.ui.FKWelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): runs the manifest's launcher with the server stand-in and prints what each
 * screen shows as the app moves on; then, behind the signature check, the advertisement and the main screen.
 * Not part of the test run (its name does not end in Test): run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static void show(String title, String what) {
        System.out.println("== " + title + "\n" + what + "\n");
    }

    @Test
    public void start() {
        ServerStandIn server = AppTestSupport.server();
        show("server stand-in", server.address());

        final FKWelcomeActivity welcome = Robolectric.buildActivity(FKWelcomeActivity.class).setup().get();
        show("welcome: permission dialog", texts(dialog().getWindow().getDecorView()));
        dialog().findViewById(R.id.dialog_primission_sure).performClick();
        AppTestSupport.grantStartPermissions();
        int[] granted = new int[welcome.permissions.length];
        welcome.onRequestPermissionsResult(1, welcome.permissions, granted);
        waitFor("the privacy dialog", () -> dialog() != null && dialog().findViewById(R.id.privacy_agree_layout) != null);
        show("welcome: privacy dialog", texts(dialog().getWindow().getDecorView()));
        dialog().findViewById(R.id.privacy_agree_layout).performClick();
        waitFor("the signature check's answer", () -> {
            Dialog d = dialog();
            return d instanceof android.app.AlertDialog && ((android.app.AlertDialog) d).getButton(-1) != null
                    && texts(d.getWindow().getDecorView()).contains("正版");
        });
        show("welcome: signature check refused", texts(dialog().getWindow().getDecorView()));
        show("requests so far", server.received.toString());

        Activity ad = Robolectric.buildActivity(FKAdvertisementActivity.class).setup().get();
        show("advertisement (behind the signature check)", texts(ad));
        waitFor("the main screen", () -> shadowOf(ad).getNextStartedActivity() != null || ad.isFinishing());
        show("logged in", "member " + AppTestSupport.logIn() + ", saved as the login screen saves it");
        Intent next = new Intent(RuntimeEnvironment.getApplication(), com.bradafen.wallet.ui.FKNewMainActivity.class);
        Activity main = Robolectric.buildActivity(com.bradafen.wallet.ui.FKNewMainActivity.class, next).setup().get();
        AppTestSupport.runFor(1500);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            AppTestSupport.runFor(800);
            for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (f != null && f.getUserVisibleHint() && f.getView() != null) {
                    show("main screen, tab " + i + " " + tabs.getTabAt(i).getText(), texts(f.getView()));
                }
            }
        }
        show("requests", server.received.toString());
    }
}

package com.bradafen.wallet.ui;

import static com.android.yufupay.AppTestSupport.dialog;
import static com.android.yufupay.AppTestSupport.texts;
import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.bradafen.wallet.utils.SpUtils;
import com.bratenix.platform.update.UpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher's permission and privacy dialogs, the update offer, and the signature check. */
@RunWith(RobolectricTestRunner.class)
public class FKWelcomeActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @After
    public void tearDown() {
        server.store.latestVersion = null;
    }

    private static boolean signatureRefused() {
        Dialog d = dialog();
        return d != null && texts(d.getWindow().getDecorView()).contains("请前往官方渠道下载正版 app");
    }

    @Test
    public void firstStartAsksPermissionsThenPrivacyAndStopsAtTheSignatureCheck() {
        FKWelcomeActivity welcome = Robolectric.buildActivity(FKWelcomeActivity.class).setup().get();
        dialog().findViewById(R.id.dialog_primission_sure).performClick();
        assertArrayEquals(welcome.permissions, shadowOf(welcome).getLastRequestedPermission().requestedPermissions);

        AppTestSupport.grantStartPermissions();
        welcome.onRequestPermissionsResult(1, welcome.permissions, new int[welcome.permissions.length]);
        waitFor("the privacy dialog", () -> dialog() != null && dialog().findViewById(R.id.privacy_agree_layout) != null);
        dialog().findViewById(R.id.privacy_agree_layout).performClick();
        assertEquals("true", SpUtils.getSaveString(welcome, "privacy_status_file", "privacy_status"));

        waitFor("the signature check's refusal", FKWelcomeActivityTest::signatureRefused);
        assertNotNull(server.last("GetKeyBoardKey.Req"));
        assertNotNull(server.last("GetVersion.Req"));
        for (Intent next; (next = shadowOf(welcome).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent() == null ? null : next.getComponent().getClassName(), next.getComponent());
        }
    }

    @Test
    public void aRememberedMemberIsSignedInAgainAtStart() {
        String userId = AppTestSupport.logIn();
        server.store.members.get(userId).pushToken = null;
        com.bradafen.wallet.utils.AppConstants.userId = null;
        AppTestSupport.grantStartPermissions();
        agreedToPrivacy();
        FKWelcomeActivity welcome = Robolectric.buildActivity(FKWelcomeActivity.class).setup().get();
        waitFor("the function settings", () -> server.last("GetMainFuction.Req") != null);
        assertEquals(welcome.getDeviceId_2(), server.store.members.get(userId).pushToken);
        assertEquals(userId, com.bradafen.wallet.utils.AppConstants.userId);
    }

    private static void agreedToPrivacy() {
        SpUtils.setSaveString(org.robolectric.RuntimeEnvironment.getApplication(), "privacy_status_file", "privacy_status", "true");
        SpUtils.setSaveString(org.robolectric.RuntimeEnvironment.getApplication(), "privacy_version_file", "privacy_version", "1.0");
    }

    @Test
    public void acceptingAnOfferedUpdateDownloadsItFromTheGivenAddress() {
        server.store.latestVersion = "9.9.9";
        AppTestSupport.grantStartPermissions();
        agreedToPrivacy();
        FKWelcomeActivity welcome = Robolectric.buildActivity(FKWelcomeActivity.class).setup().get();

        waitFor("the update dialog", () -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("修复已知问题"));
        assertNotNull(server.last("GetTextConfValue.Req"));
        AppTestSupport.click(dialog().getWindow().getDecorView(), "确定");
        waitFor("the signature check's refusal", FKWelcomeActivityTest::signatureRefused);

        Intent download = shadowOf(welcome).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        assertEquals(server.address() + "/download/yufupay-9.9.9.apk", download.getStringExtra("downUrl"));
    }
}

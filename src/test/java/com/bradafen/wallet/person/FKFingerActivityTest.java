package com.bradafen.wallet.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import com.android.yufupay.AppTestSupport;
import com.bradafen.wallet.ui.FKAdvertisementActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;

/** The advertisement routes a member with the fingerprint switched on to the fingerprint unlock. */
@RunWith(RobolectricTestRunner.class)
public class FKFingerActivityTest {

    @Test
    public void aKnownFingerUnlocksAnUnknownOneIsRefused() {
        AppTestSupport.server();
        AppTestSupport.logIn();
        Context app = RuntimeEnvironment.getApplication();
        // the app's fingerprint manager is a singleton on the application: each test has its own application
        org.robolectric.util.ReflectionHelpers.setStaticField(com.bratenix.platform.finger.core.FingerprintManager.class, "instance", null);
        SpUtils.setSaveString(app, "finger_status", "finger", "1");
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);

        FKAdvertisementActivity ad = Robolectric.buildActivity(FKAdvertisementActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(ad).getNextStartedActivity();
        assertEquals(FKFingerActivity.class.getName(), next.getComponent().getClassName());

        FKFingerActivity finger = Robolectric.buildActivity(FKFingerActivity.class, next).setup().get();
        fingerprints.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(finger).getNextStartedActivity());

        fingerprints.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FKNewMainActivity.class.getName(), shadowOf(finger).getNextStartedActivity().getComponent().getClassName());
    }
}

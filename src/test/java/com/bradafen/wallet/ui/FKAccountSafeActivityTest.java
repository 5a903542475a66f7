package com.bradafen.wallet.ui;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.CheckBox;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.bradafen.wallet.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/** The fingerprint and face login switches of account safety, read by the advertisement's routing at the next start. */
@RunWith(RobolectricTestRunner.class)
public class FKAccountSafeActivityTest {

    private static FKAccountSafeActivity openAccountSafe(String mobile) {
        AccountPaths.logInAs(AccountPaths.member(mobile, "m234567", "191919"));
        FKSettingsActivity settings = AccountPaths.openSettings();
        settings.findViewById(R.id.account_safe_layout).performClick();
        return AccountPaths.next(settings, FKAccountSafeActivity.class);
    }

    @Test
    public void aKnownFingerSwitchesTheFingerprintLoginOnAndTheDialogSwitchesItOff() {
        Context app = RuntimeEnvironment.getApplication();
        // the app's fingerprint manager is a singleton on the application: each test has its own application
        org.robolectric.util.ReflectionHelpers.setStaticField(com.bratenix.platform.finger.core.FingerprintManager.class, "instance", null);
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        org.robolectric.Shadows.shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        FKAccountSafeActivity safe = openAccountSafe("13800005002");
        CheckBox fingerCheck = (CheckBox) safe.findViewById(R.id.finger_cb);
        org.junit.Assert.assertNull("the password field is the alert's, not on the screen", safe.findViewById(R.id.three_alert_password));

        safe.findViewById(R.id.finger_layout).performClick();
        fingerprints.authenticationSucceeds();
        AppTestSupport.runFor(100);
        assertEquals("指纹设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", SpUtils.getSaveString(safe, "finger_status", "finger"));
        assertTrue(fingerCheck.isChecked());

        safe.findViewById(R.id.finger_layout).performClick();
        waitFor("the closing dialog", () -> AppTestSupport.dialog() != null
                && AppTestSupport.texts(AppTestSupport.dialog().getWindow().getDecorView()).contains("确定"));
        AppTestSupport.click(AppTestSupport.dialog().getWindow().getDecorView(), "确定");
        AppTestSupport.runFor(100);
        assertEquals("0", SpUtils.getSaveString(safe, "finger_status", "finger"));
        assertFalse(fingerCheck.isChecked());
    }

    @Test
    public void theFaceLoginSwitchesOffWithTheServerAndCannotBeSwitchedOnWithoutTheLicence() {
        ServerStandIn server = AppTestSupport.server();
        AppTestSupport.grantStartPermissions();
        SpUtils.setSaveString(RuntimeEnvironment.getApplication(), "face_status", "face", "1");
        FKAccountSafeActivity safe = openAccountSafe("13800005003");
        assertTrue(((CheckBox) safe.findViewById(R.id.face_close_cb)).isChecked());

        safe.findViewById(R.id.open_face_layout).performClick();
        waitFor("the closing dialog", () -> AppTestSupport.dialog() != null
                && AppTestSupport.texts(AppTestSupport.dialog().getWindow().getDecorView()).contains("关闭人脸识别"));
        AppTestSupport.click(AppTestSupport.dialog().getWindow().getDecorView(), "继续");
        waitFor("the face switched off", () -> "0".equals(SpUtils.getSaveString(safe, "face_status", "face")));
        assertTrue(server.last("FaceClose.Req").body.contains("13800005003"));
        assertFalse(((CheckBox) safe.findViewById(R.id.face_close_cb)).isChecked());

        safe.findViewById(R.id.open_face_layout).performClick();
        waitFor("the licence refusal", () -> "初始化中，请稍候...".equals(ShadowToast.getTextOfLatestToast()));
    }
}

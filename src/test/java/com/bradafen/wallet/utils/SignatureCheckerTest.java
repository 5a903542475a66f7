package com.bradafen.wallet.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;
import org.robolectric.util.ReflectionHelpers;

/** The start's signature check: only the certificate with the fingerprint it is given passes. */
@RunWith(RobolectricTestRunner.class)
public class SignatureCheckerTest {

    private static final String APP_FINGERPRINT = "6E:2D:36:18:48:17:AF:1A:CB:0B:0E:24:15:76:2B:E8:3D:F7:9D:5B";

    private Application signWith(byte[] certificate) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.signingInfo = ReflectionHelpers.callConstructor(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(info.signingInfo)).setSignatures(new Signature[] {new Signature(certificate)});
        shadowOf(app.getPackageManager()).installPackage(info);
        return app;
    }

    @Test
    public void refusesAnUnsignedAppAndAWrongCertificate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(new SignatureChecker(app, APP_FINGERPRINT).isSignatureValid());
        signWith(new byte[] {1, 2, 3, 4});
        assertFalse(new SignatureChecker(app, APP_FINGERPRINT).isSignatureValid());
    }

    @Test
    public void passesTheCertificateWhoseFingerprintItIsGiven() throws Exception {
        byte[] certificate = {1, 2, 3, 4};
        Application app = signWith(certificate);
        assertTrue(new SignatureChecker(app, SignatureChecker.fingerprint(certificate)).isSignatureValid());
    }
}

package com.bradafen.wallet.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.bradafen.wallet.ui.FKAdvertisementActivity;
import com.bradafen.wallet.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The face login: the face SDK's licence check refuses, so the face button waits and the password login is the way on. */
@RunWith(RobolectricTestRunner.class)
public class FKChooseFaceOrPersonActivityTest {

    @Test
    public void theRefusedFaceLicenceLeavesThePasswordLogin() {
        AppTestSupport.server();
        AppTestSupport.logIn();
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.setAutoLogin(app, false);
        SpUtils.setSaveString(app, "face_status", "face", "1");
        FKAdvertisementActivity ad = Robolectric.buildActivity(FKAdvertisementActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(ad).getNextStartedActivity();
        assertEquals(FKChooseFaceOrPersonActivity.class.getName(), next.getComponent().getClassName());

        FKChooseFaceOrPersonActivity choose = Robolectric.buildActivity(FKChooseFaceOrPersonActivity.class, next).setup().get();
        AppTestSupport.runFor(200);
        choose.findViewById(R.id.f_wallet_face_login_btn).performClick();
        assertEquals("初始化中，请稍候...", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(choose).getNextStartedActivity());

        choose.findViewById(R.id.f_wallet_normal_login_btn).performClick();
        Intent login = shadowOf(choose).getNextStartedActivity();
        assertEquals(FKLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isFace", false));
        Robolectric.buildActivity(FKLoginActivity.class, login).setup();
    }
}

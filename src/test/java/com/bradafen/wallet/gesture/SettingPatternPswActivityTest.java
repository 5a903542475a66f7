package com.bradafen.wallet.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.yufupay.R;
import com.bradafen.wallet.ui.AccountPaths;
import com.bradafen.wallet.ui.FKAccountSafeActivity;
import com.bradafen.wallet.ui.FKAdvertisementActivity;
import com.bradafen.wallet.ui.FKSettingsActivity;
import com.bratenix.platform.gesture.view.util.GestureLockUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The gesture lock switched on in account safety (drawn twice alike) is asked for at the next start. */
@RunWith(RobolectricTestRunner.class)
public class SettingPatternPswActivityTest {

    @Test
    public void aGestureSetInAccountSafetyLocksTheNextStart() {
        AccountPaths.logInAs(AccountPaths.member("13800005001", "j012345", "161616"));
        FKSettingsActivity settings = AccountPaths.openSettings();
        settings.findViewById(R.id.account_safe_layout).performClick();
        FKAccountSafeActivity safe = AccountPaths.next(settings, FKAccountSafeActivity.class);
        safe.findViewById(R.id.gesturelock_layout).performClick();
        SettingPatternPswActivity set = AccountPaths.next(safe, SettingPatternPswActivity.class);

        ClosePatternPswActivityTest.draw(set.findViewById(R.id.gesture), 0, 4, 8);
        assertEquals("至少连接4个点，请重新绘制", ShadowToast.getTextOfLatestToast());
        ClosePatternPswActivityTest.draw(set.findViewById(R.id.gesture), 0, 3, 6, 7, 8);
        assertEquals("请再次绘制手势密码", ShadowToast.getTextOfLatestToast());
        ClosePatternPswActivityTest.draw(set.findViewById(R.id.gesture), 0, 3, 6, 7, 8);
        assertEquals(1001, shadowOf(set).getResultCode());
        assertTrue(GestureLockUtils.isGestureLockSet(set));

        FKAdvertisementActivity ad = Robolectric.buildActivity(FKAdvertisementActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(ClosePatternPswActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }
}

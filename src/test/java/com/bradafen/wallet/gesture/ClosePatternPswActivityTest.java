package com.bradafen.wallet.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.bradafen.wallet.person.FKLoginActivity;
import com.bradafen.wallet.ui.FKAdvertisementActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bratenix.platform.gesture.view.util.GestureLockUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Unlocking with the gesture pattern, and the count of wrong tries. */
@RunWith(RobolectricTestRunner.class)
public class ClosePatternPswActivityTest {

    private ClosePatternPswActivity unlock;

    /** Draws a pattern through the numbered points (0..8, row by row) of a laid-out gesture view. */
    static void draw(View view, int... points) {
        float size = Math.min(view.getWidth(), view.getHeight());
        float left = (view.getWidth() - size) / 2;
        float top = (view.getHeight() - size) / 2;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = left + size / 3 * (points[i] % 3) + size / 6;
            float y = top + size / 3 * (points[i] / 3) + size / 6;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Before
    public void openFromTheAdvertisement() {
        AppTestSupport.server();
        AppTestSupport.logIn();
        Context app = RuntimeEnvironment.getApplication();
        GestureLockUtils.savePattern(app, "01258");
        GestureLockUtils.setGestureEnabled(app, true);
        FKAdvertisementActivity ad = Robolectric.buildActivity(FKAdvertisementActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(ad).getNextStartedActivity();
        assertEquals(ClosePatternPswActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("gestureFlg", -1));
        unlock = Robolectric.buildActivity(ClosePatternPswActivity.class, next).setup().get();
    }

    @Test
    public void theStoredPatternUnlocksAWrongOneDoesNot() {
        View gesture = unlock.findViewById(R.id.gesture1);
        draw(gesture, 0, 1, 2, 4);
        assertNull(shadowOf(unlock).getNextStartedActivity());
        assertEquals("手势密码错误，还可以再绘制4次", ShadowToast.getTextOfLatestToast());

        draw(gesture, 0, 1, 2, 5, 8);
        assertEquals(FKNewMainActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fiveWrongPatternsClearTheLockAndLeaveThePasswordLogin() {
        View gesture = unlock.findViewById(R.id.gesture1);
        for (int i = 0; i < 5; i++) {
            draw(gesture, 6, 7, 8, 5);
        }
        assertEquals("手势密码错误次数过多，请使用其他方式登录", ShadowToast.getTextOfLatestToast());
        assertFalse(GestureLockUtils.isGestureLockSet(unlock));
        draw(gesture, 0, 1, 2, 5, 8);
        assertNull(shadowOf(unlock).getNextStartedActivity());

        unlock.findViewById(R.id.forget_gesture).performClick();
        Intent login = shadowOf(unlock).getNextStartedActivity();
        assertEquals(FKLoginActivity.class.getName(), login.getComponent().getClassName());
    }
}

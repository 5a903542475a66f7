package com.android.yufupay;

import static com.android.yufupay.AppTestSupport.dialog;
import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yufupay.server.ServerStandIn;
import com.bradafen.wallet.person.FKLoginActivity;
import com.bradafen.wallet.ui.FKAdvertisementActivity;
import com.bradafen.wallet.ui.FKBankActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.ui.FKWelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The way in from the start, by touch, on a phone of 360 by 740 dp: the welcome dialogs, the advertisement, the
 * sign-in, the four tabs and a home tile. On each screen every control and every text has a size, lies on the
 * screen (once its list or scroll view brings it there) and takes a touch on its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void everyControlOnTheWayInCanBeSeenAndTouched() {
        ServerStandIn server = AppTestSupport.server();
        if (server.store.byMobile("13800000405") == null) {
            server.store.addMember("13800000405", "b234567", "654321");
        }
        FKWelcomeActivity welcome = Robolectric.buildActivity(FKWelcomeActivity.class).setup().get();
        View permission = dialog().getWindow().getDecorView();
        check("permission dialog", permission);
        touch(permission, permission.findViewById(R.id.dialog_primission_sure));
        AppTestSupport.grantStartPermissions();
        welcome.onRequestPermissionsResult(1, welcome.permissions, new int[welcome.permissions.length]);
        waitFor("the privacy dialog", () -> dialog() != null && dialog().findViewById(R.id.privacy_agree_layout) != null);
        View privacy = dialog().getWindow().getDecorView();
        check("privacy dialog", privacy);
        touch(privacy, privacy.findViewById(R.id.privacy_agree_layout));
        waitFor("the signature check's answer", () -> dialog() != null && AppTestSupport.texts(dialog().getWindow().getDecorView()).contains("正版"));

        // behind the signature check
        Activity ad = Robolectric.buildActivity(FKAdvertisementActivity.class).setup().get();
        check("advertisement", root(ad));
        touch(root(ad), ad.findViewById(R.id.tiaoguo_bt));
        Activity main = Robolectric.buildActivity(FKNewMainActivity.class, AppTestSupport.next(ad)).setup().get();
        AppTestSupport.runFor(1000);
        touch(root(main), tab(main, 3));
        Intent toLogin = AppTestSupport.next(main);
        assertEquals(FKLoginActivity.class.getName(), toLogin.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(FKLoginActivity.class, toLogin).setup().get();
        check("sign-in", root(login));
        ((EditText) login.findViewById(R.id.f_login_phone_et)).setText("13800000405");
        ((EditText) login.findViewById(R.id.f_login_pwd_et)).setText("b234567");
        touch(root(login), login.findViewById(R.id.f_login_btn));
        Intent toMain = AppTestSupport.next(login);

        AppTestSupport.server(); // the tabs' fragments are singletons: the member's main screen gets its own
        Activity member = Robolectric.buildActivity(FKNewMainActivity.class, toMain).setup().get();
        AppTestSupport.runFor(1000);
        for (int i = 0; i < 4; i++) {
            touch(root(member), tab(member, i));
            AppTestSupport.runFor(800);
            check("tab " + i, root(member));
        }
        touch(root(member), tab(member, 0));
        AppTestSupport.runFor(300);
        View tile = tile(member, "银行卡");
        touch(root(member), tile);
        Intent toBank = AppTestSupport.next(member);
        assertEquals(FKBankActivity.class.getName(), toBank.getComponent().getClassName());
        Activity bank = Robolectric.buildActivity(FKBankActivity.class, toBank).setup().get();
        AppTestSupport.runFor(800);
        check("bank cards", root(bank));
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static View tab(Activity main, int i) {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(i);
    }

    private static View tile(Activity main, String name) {
        ViewGroup grid = (ViewGroup) main.findViewById(R.id.home_apply_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (name.equals(((TextView) cell.findViewById(R.id.applyName)).getText().toString())) {
                return cell.findViewById(R.id.applyLayout);
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** Every shown control (clickable, with an id) and text on the screen: its size, its place and its touch. */
    private static void check(String screen, View root) {
        AppTestSupport.runFor(100);
        java.util.List<View> views = new java.util.ArrayList<>();
        subtree(root, views);
        views.removeIf(v -> !v.isShown() || !(isControl(v) || v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() > 0));
        assertTrue(screen + " shows nothing", !views.isEmpty());
        for (View v : views) {
            if (!onCurrentPage(v)) {
                continue;
            }
            String name = screen + ": " + name(v);
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            AppTestSupport.runFor(20);
            assertTrue(name + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            int[] at = centre(v);
            Rect shown = new Rect();
            boolean fits = v.getWidth() <= root.getWidth() && v.getHeight() <= root.getHeight();
            assertTrue(name + " is off the screen at " + at[0] + "," + at[1], v.getGlobalVisibleRect(shown)
                    && (!fits || shown.contains(at[0], at[1])) && at[0] < root.getWidth() && at[1] < root.getHeight());
            if (v.isClickable() && v.isEnabled() && fits) {
                assertTrue(name + " does not take a touch on its centre", reached(root, v));
            }
        }
    }

    private static boolean isControl(View v) {
        return v.isClickable() && v.getId() > 0 && v.getId() >>> 24 == 0x7f;
    }

    /** False for a view on a pager's page that is not the one showing, or a list row scrolled out of its list. */
    private static boolean onCurrentPage(View v) {
        View child = v;
        for (ViewParent p = v.getParent(); p instanceof View; child = (View) p, p = p.getParent()) {
            if (p instanceof ViewPager && child.getLeft() != ((ViewPager) p).getScrollX()) {
                return false;
            }
            if (p instanceof AbsListView && (child.getBottom() > ((View) p).getHeight() || child.getTop() < 0)) {
                return false;
            }
        }
        return true;
    }

    private static String name(View v) {
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName()) + text;
    }

    private static int[] centre(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new int[] {at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    /** A touch put down on the view's centre in its window reaches the view or a view inside it (then is cancelled). */
    private static boolean reached(View root, View v) {
        java.util.List<View> inside = new java.util.ArrayList<>();
        subtree(v, inside);
        java.util.Map<View, View.OnTouchListener> before = new java.util.HashMap<>();
        boolean[] hit = new boolean[1];
        for (View each : inside) {
            Object info = ReflectionHelpers.getField(each, "mListenerInfo");
            View.OnTouchListener old = info == null ? null : ReflectionHelpers.getField(info, "mOnTouchListener");
            before.put(each, old);
            each.setOnTouchListener((view, event) -> {
                hit[0] = true;
                return old != null && old.onTouch(view, event);
            });
        }
        int[] at = centre(v);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, at[0], at[1], 0));
        before.forEach(View::setOnTouchListener);
        return hit[0];
    }

    private static void subtree(View v, java.util.List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                subtree(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A tap on the view's centre, as a finger gives it. */
    private static void touch(View root, View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        AppTestSupport.runFor(20);
        assertTrue(name(v) + " does not take a touch on its centre", v.getWidth() > 0 && reached(root, v));
        int[] at = centre(v);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        AppTestSupport.runFor(100);
    }
}

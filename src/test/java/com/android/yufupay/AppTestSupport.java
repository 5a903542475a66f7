package com.android.yufupay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.yufupay.server.ServerStandIn;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.concurrent.Callable;

/** Shared by the tests and the start: the server stand-in, waiting for the app, and reading its screens. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the server stand-in (once) and points the app's setting at it. */
    public static ServerStandIn server() {
        // the app keeps its screens' fragments as singletons: each test starts without the last test's
        for (Class<?> c : new Class<?>[] {com.bradafen.wallet.fragment.NewHomeFragment.class,
                com.bradafen.wallet.fragment.MerchantFragment.class,
                com.bradafen.wallet.fragment.CardManagerFragment.class, com.bradafen.wallet.fragment.PersonalCenterFragment.class,
                com.bradafen.wallet.fragment.PermissionDialogFragment.class, com.bradafen.wallet.fragment.PrivacyDialogFragment.class,
                com.bradafen.wallet.fragment.PrivacyHintDialogFragment.class}) {
            org.robolectric.util.ReflectionHelpers.setStaticField(c, "instance", null);
        }
        org.robolectric.util.ReflectionHelpers.setStaticField(com.bradafen.wallet.fragment.ConsumeFragment.class, "Instance", null);
        try {
            return ServerStandIn.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Grants the permissions the user agrees to in the app's permission dialog. */
    public static void grantStartPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CAMERA);
    }

    /** Runs the main looper (and waits for background work) until the condition holds; fails after 10 s. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper and the app's timers run for the given time. */
    public static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the stand-in's first member in, as the login screen leaves it. */
    public static String logIn() {
        return logIn(server().store.members.values().iterator().next());
    }

    /** Logs that member in, as the login screen leaves it. */
    public static String logIn(com.android.yufupay.server.Store.Member m) {
        com.bradafen.wallet.utils.SpUtils.saveLoginInfo(RuntimeEnvironment.getApplication(),
                new com.bradafen.wallet.response.entity.UserLoginResponce(m.mobile, m.userId), true);
        com.bradafen.wallet.utils.AppConstants.userId = m.userId;
        return m.userId;
    }

    /** Waits for the screen the activity starts and returns its Intent. */
    public static android.content.Intent next(Activity from) {
        waitFor("the screen " + from.getClass().getSimpleName() + " starts", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits for the home tiles the server lists and clicks the one of that name. */
    public static void clickHomeTile(com.bradafen.wallet.ui.FKNewMainActivity main, String name) {
        waitFor("the home tiles", () -> {
            android.widget.GridView grid = (android.widget.GridView) main.findViewById(com.android.yufupay.R.id.home_apply_grid);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 1;
        });
        android.widget.GridView grid = (android.widget.GridView) main.findViewById(com.android.yufupay.R.id.home_apply_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if (name.equals(((TextView) tile.findViewById(com.android.yufupay.R.id.applyName)).getText().toString())) {
                tile.findViewById(com.android.yufupay.R.id.applyLayout).performClick();
                return;
            }
        }
        throw new AssertionError("no home tile " + name);
    }

    /** Clicks the view showing exactly that text. */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog on top, if one shows. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The address is answered with a page (text/html) of that title. */
    public static void assertPage(String url, String title) throws IOException {
        java.net.URLConnection c = new java.net.URL(url).openConnection();
        org.junit.Assert.assertTrue(url + " " + c.getContentType(), String.valueOf(c.getContentType()).startsWith("text/html"));
        String html = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        org.junit.Assert.assertTrue(html, html.contains("<title>" + title + "</title>"));
    }

    /** The texts a screen shows, in order. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString().trim();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (v.getId() > 0 && v.getId() >>> 24 == 0x7f) {
            out.append('[').append(v.getResources().getResourceEntryName(v.getId())).append(text.isEmpty() ? "" : " " + text).append("] ");
        } else if (!text.isEmpty()) {
            out.append(text).append(' ');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}

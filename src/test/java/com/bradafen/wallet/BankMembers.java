package com.bradafen.wallet;

import com.android.yufupay.server.BankModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.response.entity.UserLoginResponce;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.SpUtils;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.android.yufupay.AppTestSupport;
import com.bratenix.camera.photo.CameraActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/** Members of the bank and identity tests: a new member each, logged in as the login screen leaves it. */
public final class BankMembers {

    private BankMembers() {
    }

    /** A new member with a real name of that level (0 none, 2 named), logged in. */
    public static Store.Member logIn(ServerStandIn server, String mobile, String authLevel) {
        Store.Member m = server.store.addMember(mobile, "a123456", "123456");
        m.payAuthLevel = authLevel;
        if (!"0".equals(authLevel)) {
            BankModule.Identity id = server.module(BankModule.class).identity(m.userId);
            id.name = "张三";
            id.certNo = "11010519491231002X";
        }
        SpUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new UserLoginResponce(m.mobile, m.userId), true);
        AppConstants.userId = m.userId;
        return m;
    }

    /**
     * The caller has just opened the certificate camera: the camera app takes a picture, the user keeps it,
     * and the camera screen's result goes back to the caller. Returns the camera screen.
     */
    public static CameraActivity photograph(Activity caller) throws IOException {
        // FileProvider keeps the roots of the first test's files in a static cache: each test has its own
        org.robolectric.util.ReflectionHelpers.setStaticField(android.support.v4.content.FileProvider.class, "sCache",
                new java.util.HashMap<String, Object>());
        Intent cameraIntent = shadowOf(caller).getNextStartedActivity();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        File dir = camera.getExternalCacheDir() != null ? camera.getExternalCacheDir() : camera.getCacheDir();
        File photo = new File(dir, "certificate_" + cameraIntent.getIntExtra("type", 1) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        camera.findViewById(android.R.id.button1).performClick();
        AppTestSupport.waitFor("the camera's result", camera::isFinishing);
        shadowOf(caller).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        return camera;
    }

    /** The newest showing dialog holding that text, or a view of that id (text null); null when none shows. */
    public static View dialogWith(String text, int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            View root = d.isShowing() ? d.getWindow().getDecorView() : null;
            if (root != null && (text != null ? AppTestSupport.texts(root).contains(text) : root.findViewById(id) != null)) {
                return root;
            }
        }
        return null;
    }

    /** Clicks the view showing that text in the newest showing dialog that has it. */
    public static void clickInDialog(String text) {
        View root = dialogWith(text, 0);
        if (root == null) {
            throw new AssertionError("no dialog shows \"" + text + "\"");
        }
        AppTestSupport.click(root, text);
    }
}

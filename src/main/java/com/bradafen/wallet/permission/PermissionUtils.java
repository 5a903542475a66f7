/*
 * Static helpers for the permission package: checking manifest declarations, testing API levels,
 * and querying two special permissions. checkManifestPermissions compares the given list against
 * getRequestedPermissions and throws on the first permission not declared.
 */
package com.bradafen.wallet.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.Arrays;
import java.util.List;

final class PermissionUtils {
    /**
     * check is Declare the needed permission
     */
    static void checkManifestPermissions(Activity activity, List<String> permissions) {
        List<String> myPermissions = getRequestedPermissions(activity);

        // If the declared list cannot be read or is empty, the check is skipped rather than
        // throwing.
        if (myPermissions != null && myPermissions.size() != 0) {
            for (String permission : permissions) {
                if (!myPermissions.contains(permission)) {
                    throw new RuntimeException("you must add this permission:" + permission + " to AndroidManifest");
                }
            }
        }
    }

    /**
     * get is Api Understand 6.0
     */
    static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * get is Api Understand 8.0
     */
    static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * get android mainfest.xml Manifest.permission.xxx
     */
    static List<String> getRequestedPermissions(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest declares none. Arrays.asList then
            // throws, and the catch turns that into a null return.
            return Arrays.asList(pi.requestedPermissions);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * can you install app?
     */
    static boolean canInstallApps(Context context) {
        // Below Oreo this returns true, because the per-app install-sources setting queried here
        // exists only from API 26.
        if (isAtLeastOreo()) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    /**
     * Draw Overlays permission
     */
    static boolean hasOverlayPermission(Context context) {
        // Below Marshmallow this returns true, because Settings.canDrawOverlays exists only from
        // API 23.
        if (isAtLeastMarshmallow()) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}

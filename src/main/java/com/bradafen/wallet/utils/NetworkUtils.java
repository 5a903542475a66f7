/*
 * Checks connectivity and, when no mobile data connection is found, prompts the user to open
 * network settings. isNetworkConnected trusts the active network when it is Wi-Fi and otherwise
 * falls back to checkNetworkOrPrompt, so a call can show a dialog and the context must be able to
 * host one.
 */
package com.bradafen.wallet.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;

public class NetworkUtils {
    private static boolean checkNetworkOrPrompt(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        // Only the mobile network is inspected here; a null NetworkInfo counts as disconnected and
        // triggers the dialog.
        NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        Log.i("TAG", "checkOnPosBtn" + (ni != null && ni.isConnected()));

        if (ni == null || !ni.isConnected()) {
            showNetworkSettingsDialog(context);
            return false;
        } else {
            return true;
        }
    }

    private static void showNetworkSettingsDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("开启网络服务")
                .setMessage("本应用需要使用网络资源，是否开启网络？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // The positive button opens the data roaming settings screen.
                        Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                        context.startActivity(intent);
                        dialog.cancel();
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    public static boolean isNetworkConnected(Context context) {
        boolean flag = false;
        if (isWifiConnected(context)) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // With Wi-Fi active, the result is the active network's isAvailable value; a null info
            // leaves it false.
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                flag = info.isAvailable();
            }
        } else {
            flag = checkNetworkOrPrompt(context);
        }
        return flag;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getActiveNetworkInfo();
        // Only the active network's type counts: null, or any type other than TYPE_WIFI such as
        // mobile, gives false.
        if (mWifi != null && mWifi.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }

        return false;
    }
}

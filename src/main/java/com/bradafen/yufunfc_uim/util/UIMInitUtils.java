/*
 * Opens this module's NFC_UIMHomeActivity inside a given app package with phone and memberId
 * extras, and can send a result broadcast.
 */
package com.bradafen.yufunfc_uim.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class UIMInitUtils {


    public static void openUIM(String packageName, Context context, String phone, String memberId){
        Intent intent = new Intent("android.intent.action.VIEW");
        // The caller supplies the package but the class name is fixed, so the target package must
        // contain this activity.
        ComponentName comp = new ComponentName(packageName, "com.bradafen.yufunfc_uim.view.activity.NFC_UIMHomeActivity");
        intent.setComponent(comp);
        intent.putExtra("phone",phone);
        intent.putExtra("memberId",memberId);
        context.startActivity(intent);
    }



    private static void doOperation (Context context, String... params) {
        Intent intent = new Intent("com.bratenix.payplatform.etc.receiver");
        // params arrives as a String array, so receivers must read resultCode as an array.
        intent.putExtra("resultCode",params);
        context.sendBroadcast(intent);
    }
}

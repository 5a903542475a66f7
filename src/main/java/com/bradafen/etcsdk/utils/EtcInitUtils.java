/*
 * Opens the ETC home screen of another installed package, passing the phone number, platform code
 * and merchant user id as extras. When the phone number or the user id is empty, it starts nothing
 * and instead broadcasts a result code with a message to a fixed wallet receiver.
 */
package com.bradafen.etcsdk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

public class EtcInitUtils {
    /**
     * Puts all the given strings into one String array extra under resultCode. The receiver class
     * is resolved inside the caller's own application package.
     */
    private static void doOperation(Context context, String... value) {
        Intent intent = new Intent("com.bratenix.payplatform.etc.receiver");
        intent.putExtra("resultCode", value);
        if (Build.VERSION.SDK_INT >= 26) {
            intent.addFlags(16777216);
        }

        ComponentName componentName = new ComponentName(context.getApplicationContext(), "com.bradafen.wallet.receiver.FKEtcSdkReceiver");
        intent.setComponent(componentName);
        context.sendBroadcast(intent);
    }

    public static void openEtc(String packageName,Context context,String userPhone,String platFromCode,String mechantUserId){
        // Checks stop at the first empty field, so at most one error broadcast is sent, both with
        // code "3"; platFromCode is not checked and is forwarded as given.
        if (TextUtils.isEmpty(userPhone)){
            doOperation(context, "3","手机号必传");
            return;
        }

        if (TextUtils.isEmpty(mechantUserId)){
            doOperation(context, "3","用户id必传");
            return;
        }

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The activity class is looked up in packageName, not in the caller's package.
        ComponentName cm = new ComponentName(packageName, "com.bradafen.etcsdk.activity.EtcHomeMainActivity");
        intent.setComponent(cm);
        intent.putExtra("phone", userPhone);
        intent.putExtra("platFromCode", platFromCode);
        intent.putExtra("mechantUserid",mechantUserId);
        context.startActivity(intent);
    }


}

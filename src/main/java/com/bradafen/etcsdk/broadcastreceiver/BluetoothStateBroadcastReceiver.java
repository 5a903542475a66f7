/*
 * Broadcast receiver whose only effect on each received intent is to write the intent's
 * description to the warning log.
 */
package com.bradafen.etcsdk.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lidroid.xutils.util.LogUtils;

public class BluetoothStateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.w("intent:" + intent);
        String name = intent.getStringExtra("name");
        Bundle bundle = intent.getExtras();

    }
}

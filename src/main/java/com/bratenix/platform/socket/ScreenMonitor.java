/*
 * Reports screen on, screen off and unlock events to a single ScreenListener. start stores the
 * listener, registers a broadcast receiver for the three actions, and then reports the current
 * screen state from PowerManager, so the listener learns the state before any broadcast arrives.
 * The receiver forwards each broadcast to the matching listener method, and stop unregisters it.
 */
package com.bratenix.platform.socket;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

public class ScreenMonitor {
    private Context mContext;
    private ScreenListener listener;
    private ScreenReceiver receiver;

    public ScreenMonitor(Context context) {
        mContext = context;
        // The receiver is created once and reused, so each start/stop cycle registers and
        // unregisters the same object.
        receiver = new ScreenReceiver();
    }

    @SuppressLint("NewApi")
    private void notifyScreenState() {
        if (mContext == null) {
            return;
        }
        PowerManager manager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        // Only onScreenOn or onScreenOff is sent from here, never onUserPresent.
        if (manager.isScreenOn()) {
            if (listener != null) {
                listener.onScreenOn();
            }
        } else {
            if (listener != null) {
                listener.onScreenOff();
            }
        }
    }

    private class ScreenReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                // Here the listener is not null-checked. start assigns it before registering, so
                // it is set whenever broadcasts arrive, unless start was given null.
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    }

    /**
     * Registration happens at run time because screen on and off broadcasts reach only receivers
     * registered in code, not ones declared in the manifest.
     */
    private void registerScreenReceiver() {
        if (mContext != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            mContext.registerReceiver(receiver, filter);
        }
    }

    private void unregisterScreenReceiver() {
        if (mContext != null) {
            mContext.unregisterReceiver(receiver);
        }
    }

    public void start(ScreenListener listener) {
        // The listener is assigned before registering, so both the first broadcast and the initial
        // state report see it.
        this.listener = listener;
        registerScreenReceiver();
        notifyScreenState();
    }


    /**
     * Calling stop without a prior start, or calling it twice, makes unregisterReceiver throw
     * IllegalArgumentException, since the receiver is then not registered.
     */
    public void stop() {
        unregisterScreenReceiver();
    }

    public interface ScreenListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}

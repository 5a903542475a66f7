/*
 * Timer callback that acts on a BleObuManager according to its timerMode. Mode 1 stops the LE scan
 * and reports through runConnectFlow(1, 99). Mode 0 retries the connection until attempts reaches
 * three, then gives up. Mode 2 resends the first queued command frame until FrameQueue's retry
 * limit is hit. Mode 3 cancels the timer and reports through runCommandFlow. It reads and writes
 * the manager's fields directly and sets the shared ObuManager.connectState, so it must run
 * against the manager whose timer scheduled it.
 */
package com.c.ble;

import android.util.Log;

import com.c.util.BleAdapterUtils;
import com.c.util.HexUtil;
import com.c.util.LogUtil2;
import etc.obu.service.ObuManager;

import java.util.TimerTask;

final class ConnectTimeoutTask extends TimerTask {
    private BleObuManager connector;

    private ConnectTimeoutTask(BleObuManager connector) {
        this.connector = connector;
    }

    /**
     * The byte argument is ignored; this only forwards to the private constructor.
     */
    ConnectTimeoutTask(BleObuManager connector, byte unused) {
        this(connector);
    }

    @Override
    public final void run() {
        if (connector.timerMode == 1) {
            BleAdapterUtils.stopLeScan(connector.scanCallback);
            connector.cancelTimer();
            ObuManager.connectState = 2;
            connector.runConnectFlow(1, 99);
        } else if (connector.timerMode == 0) {
            // attempts counts retries already made: starting from 0, the first three timeouts each
            // retry with step 2 and the fourth gives up.
            if (connector.attempts < 3) {
                LogUtil2.log(BleObuManager.TAG, "连接超时，重试！ ");
                ++connector.attempts;
                connector.runConnectFlow(1, 2);
            } else {
                LogUtil2.log(BleObuManager.TAG, "连接超时，重试结束！ ");
                connector.cancelTimer();
                connector.active = false;
                // Only state 3 together with ObuManager.connectAttempt 2 reports connectState 2;
                // every other combination reports 3.
                if (connector.state == 3 && ObuManager.connectAttempt == 2) {
                    ObuManager.connectState = 2;
                } else {
                    ObuManager.connectState = 3;
                }
                connector.runConnectFlow(1, 99);
            }
        } else if (connector.timerMode == 2) {
            if (BleObuManager.apduFlow.isRetryLimitReached()) {
                Log.e(BleObuManager.TAG, "重发结束");
                connector.cancelTimer();
                connector.runCommandFlow(1, 9);
            } else {
                Log.e(BleObuManager.TAG, "开始发送---" + "第" + BleObuManager.apduFlow.getRetryCount() + "次");
                BleObuManager.getInstance().sendBytes(HexUtil.hexToBytes(BleObuManager.apduFlow.getCmdString(0)));
                FrameIndex.refresh();
                BleObuManager.apduFlow.getCmd(0);
                FrameIndex.refresh();
                BleObuManager.apduFlow.getCmd(0);
                // Counting after each resend lets isRetryLimitReached stop resending once
                // maxRetries is reached; resetIfEmpty zeroes the counter when no frames are
                // queued.
                BleObuManager.apduFlow.incrementRetry();
                BleObuManager.apduFlow.resetIfEmpty();
            }
        } else if (connector.timerMode == 3) {
            connector.cancelTimer();
            connector.runCommandFlow(1, 10);
        }
    }
}

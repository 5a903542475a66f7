/*
 * Scan callback that waits for BleObuManager.device. When a named advertisement from it arrives,
 * it stops the scan and posts message 1 to the manager's handler.
 */
package com.c.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Message;
import android.util.Log;

import com.c.util.BleAdapterUtils;

final class LeScanHandler implements BluetoothAdapter.LeScanCallback {
    private BleObuManager connector;

	LeScanHandler(BleObuManager connector) {
        this.connector = connector;
	}
    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Advertisements without a name are skipped, even from the target device.
        if (device.getName() != null) {
            Log.e("test", "连接设备 : deviceTmp.getName() = " + device.getName());
            if (device.equals(connector.device)) {
                BleAdapterUtils.stopLeScan(connector.scanCallback);
                Message msg = new Message();
                msg.what = 1;
                connector.handler.sendMessage(msg);
            }
        }
    }
}

/*
 * Builds the shared ObuManager.scanResults list from BLE scan results. Each named device is added
 * once as a ScanDevice, and later sightings only refresh its signal strength.
 */
package etc.obu.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.c.util.HexUtil;

import java.util.List;

final class ScanCollectorCallback implements BluetoothAdapter.LeScanCallback {
    private ObuManager manager;

    ScanCollectorCallback(ObuManager obuManager) {
        this.manager = obuManager;
    }

    @Override
    public final void onLeScan(BluetoothDevice deviceTmp, int rssi, byte[] scanRecord) {
        Log.e("test", "  device.getName()2 ="+deviceTmp.getName());
        HexUtil.bytesToHexString(scanRecord);

        // Unnamed devices never enter the list.
        if (deviceTmp.getName() != null) {
            boolean isInList = false;
            // Matching compares each stored ScanDevice with the raw BluetoothDevice through
            // ScanDevice.equals.
            for(ScanDevice device : (List<ScanDevice>)ScanCollectorCallback.this.manager.scanResults) {
                if (device.equals(deviceTmp)) {
                    isInList = true;
                    // A repeat sighting updates the stored signal strength instead of adding a
                    // second entry.
                    device.setRssi(rssi);
                    break;
                }
            }

            if (!isInList) {
                ScanCollectorCallback.this.manager.scanResults.add(new ScanDevice(deviceTmp, deviceTmp.getName(), deviceTmp.getAddress(), rssi));
            }
        }
    }
}

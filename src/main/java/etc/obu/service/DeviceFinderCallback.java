/*
 * Watches BLE scan results for the first device whose advertised name starts with
 * ObuManager.devicePrefix, "juli" or "JL". On a match it stops the scan held in the manager's
 * findCallback, stores the device on the BleObuManager singleton and sets the shared deviceFound
 * flag to 1 for the ObuManager to read.
 */
package etc.obu.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.c.ble.BleObuManager;
import com.c.util.BleAdapterUtils;

final class DeviceFinderCallback implements BluetoothAdapter.LeScanCallback {
    private ObuManager manager;

    DeviceFinderCallback(ObuManager obuManager) {
        this.manager = obuManager;
    }

    @Override
    public final void onLeScan(BluetoothDevice deviceTmp, int i, byte[] bArr) {
        // Devices without an advertised name are skipped, which also keeps the startsWith checks
        // below from running on null.
        if (deviceTmp.getName() != null) {
            Log.e("test", "JL接口已找到设备， deviceTmp.getName()=" + deviceTmp.getName());
            if (deviceTmp.getName().startsWith(ObuManager.devicePrefix) || deviceTmp.getName().startsWith("juli")) {
                BleAdapterUtils.stopLeScan(this.manager.findCallback);
                BleObuManager.getInstance().device = deviceTmp;
                this.manager.deviceFound = 1;
            }else if (deviceTmp.getName().startsWith("JL")) {
                BleAdapterUtils.stopLeScan(this.manager.findCallback);
                BleObuManager.getInstance().device = deviceTmp;
                this.manager.deviceFound = 1;
            }
        }
    }
}

/*
 * Receives GATT callbacks for a BleObuManager's connection and turns them into steps of its
 * connect and command flows. Notifications are reassembled: a chunk starting with FE01 carries the
 * total byte length in its next four hex digits, later chunks are appended, and the complete frame
 * goes to handleResponse. Service discovery stores the indicate and write characteristics of
 * service fee7 in static BleObuManager fields and enables the first notification;
 * onDescriptorWrite then enables the rest one at a time. Write completions are routed by
 * ObuManager.cmdHead, and a disconnect closes the gatt and clears shared ObuManager state.
 */
package com.c.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.c.util.HexUtil;
import com.c.util.LogUtil2;
import etc.obu.service.ObuManager;

import java.util.List;
import java.util.UUID;

final class GattHandler extends BluetoothGattCallback {
    private BleObuManager connector;

    GattHandler(BleObuManager connector) {
        this.connector = connector;
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        String WxData = HexUtil.bytesToHexString(characteristic.getValue());
        if (WxData == null) {
            return;
        }
        Log.e(BleObuManager.TAG, "onCharacteristicChanged");
        Log.e("wxrec", "接收---->" + WxData);
        HexUtil.logData("接收---->" + WxData);
        // head stays empty for chunks of four hex characters or fewer, so even a bare "FE01" is
        // treated as a continuation.
        String head = "";
        if (WxData.length() > 4) {
            head = WxData.substring(0, 4);
        }
        if ("FE01".equals(head)) {
            // Eight hex characters are needed to read the two-byte length that follows FE01.
            if (WxData.length() < 8) {
                return;
            }
            // For example, "FE010014…" sets mode to 0x0014 = 20 bytes, which is 40 hex characters.
            connector.mode = HexUtil.hexToInt(WxData.substring(4, 8));
            connector.lastCmd = WxData;
        } else {
            connector.lastCmd += WxData;
            Log.e("wxauth", "len = " + connector.mode + "     (WxData.length()/2)= " + (connector.lastCmd.length() / 2));
        }

        // length()/2 turns hex characters into bytes, so mode 20 matches at 40 characters. A
        // buffer that overshoots the declared length is not delivered and is replaced by the next
        // FE01 chunk.
        if (connector.mode == connector.lastCmd.length() / 2) {
            Log.e("wxauth", WxData);
            byte[] WxDatabyte = HexUtil.hexStringToBytes(connector.lastCmd);
            connector.handleResponse(WxDatabyte);
            connector.lastCmd = "";
            connector.mode = 0;
        }

    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            LogUtil2.log(BleObuManager.TAG, "Send " + "GATT_SUCCESS" + "!!!!");
            // 4E23 and 4E21 are the opcodes of the single-frame commands 20003 and 20001; a 4E23
            // write advances the connect flow to step 10.
            if ("4E23".equals(ObuManager.cmdHead)) {
                LogUtil2.log(BleObuManager.TAG, "4E23 Send " + "GATT_SUCCESS" + "!!!!");
                connector.runConnectFlow(1, 10);
            } else if ("4E21".equals(ObuManager.cmdHead)) {
                LogUtil2.log(BleObuManager.TAG, "Send " + "GATT_SUCCESS" + "!!!!");
            } else {
                // Any other successful write advances the response cursor before running command
                // step 2.
                BleObuManager.apduFlow.nextResponse();
                connector.runCommandFlow(1, 2);
            }
        } else {
            LogUtil2.log(BleObuManager.TAG, "Send failed!!!!");
        }
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothGatt.STATE_CONNECTED) {
            connector.runConnectFlow(0, 3);
            LogUtil2.log(BleObuManager.TAG, "连接成功的回调");
        } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
            // hasApdu is set by PacketParser on a 2713 frame, so a failure is reported only after
            // that point.
            if (connector.hasApdu) {
                LogUtil2.log(BleObuManager.TAG, "连接失败的回调");
                connector.handleResult(2, 5);
            }
            // gatt.close() runs on every disconnect, and the device MAC and received data are
            // cleared.
            connector.gatt.close();
            ObuManager.deviceMac = "";
            ObuManager.receivedData = "";
            connector.hasApdu = false;
        }
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Runs on every descriptor write, whatever the status, to enable the next collected
        // characteristic.
        BleObuManager.enableNextNotification(gatt, true);
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        List<BluetoothGattService> gattList = gatt.getServices();
        BluetoothGattService service = gatt.getService(UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"));
        if (gattList == null || service == null) {
            connector.connected = false;
            return;
        }
        for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
            int properties = c.getProperties();
            // substring(4, 8) of the UUID string picks the 16-bit short id, e.g. "0000fec8-…"
            // gives "fec8".
            if ((properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0 && "fec8".equals(("" + c.getUuid()).substring(4, 8)))
                BleObuManager.characteristics.add(c); //添加特征描述
            if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0 && "fec7".equals(("" + c.getUuid()).substring(4, 8)))
                BleObuManager.characteristic = c;//添加写入特征描述
            if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) > 0)
                gatt.readCharacteristic(c);
        }
        if (BleObuManager.characteristics.size() <= 0) {
            connector.connected = false;
            return;
        }
        connector.connected = true;
        // charIndex is post-incremented, so this enables the first characteristic and leaves the
        // index on the next one for onDescriptorWrite.
        BleObuManager.enableNotification(gatt, (BluetoothGattCharacteristic) BleObuManager.characteristics.get(BleObuManager.charIndex++), true);
        connector.runConnectFlow(0, 5);
        connector.active = false;
    }
}

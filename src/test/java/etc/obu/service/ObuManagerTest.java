package etc.obu.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.c.ble.BleObuManager;
import com.c.frame.CmdPacket;
import com.c.util.HexUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** The OBU library as its caller uses it: scan, connect over GATT (with the device's MAC and INI handshake), send a card command. */
@RunWith(RobolectricTestRunner.class)
public class ObuManagerTest {

    private static final String MAC = "A0:B1:C2:D3:E4:F5";

    /** The OBU's answer to the last command: one frame whose packet echoes the command's id, with its XOR check. */
    private static String answer(String payload) {
        String body = CmdPacket.lastCmdId + "80" + HexUtil.padHex(HexUtil.toHex(payload.length() / 2), 1) + payload;
        String packet = "33" + body + HexUtil.padHex(HexUtil.xorChecksum(body), 1);
        String rest = "7531" + "0000" + "0A0012" + HexUtil.padHex(HexUtil.toHex(packet.length() / 2), 1) + packet + "180000";
        return "FE01" + HexUtil.padHex(HexUtil.toHex(rest.length() / 2 + 4), 2) + rest;
    }

    private static void notify(BluetoothGatt gatt, String frame) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString("0000fec8-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_INDICATE, 0);
        c.setValue(HexUtil.hexToBytes(frame));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c);
    }

    private static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        Thread.sleep(100); // the caller's thread goes on to wait for the answer
    }

    private static BluetoothGattService obuService() {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic indicate = new BluetoothGattCharacteristic(UUID.fromString("0000fec8-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_INDICATE, 0);
        indicate.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(indicate);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        return service;
    }

    @Test
    public void scansConnectsAndAnswersACardCommand() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice obu = adapter.getRemoteDevice(MAC);
        shadowOf(obu).setName("JULI0001");
        ObuManager manager = new ObuManager(RuntimeEnvironment.getApplication());
        List<CommandResult> connected = new ArrayList<>();
        manager.setListener(connected::add);
        ExecutorService caller = Executors.newSingleThreadExecutor();
        try {
            Future<CommandResult> scan = caller.submit(manager::getScanResult);
            until(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
            shadowOf(adapter).getSingleLeScanCallback().onLeScan(obu, -50, new byte[0]);
            assertEquals("搜索到1个设备", scan.get(10, TimeUnit.SECONDS).getInfo());

            Future<?> connect = caller.submit(() -> manager.connectDevice(obu));
            until(() -> !shadowOf(obu).getBluetoothGatts().isEmpty());
            BluetoothGatt gatt = shadowOf(obu).getBluetoothGatts().get(0);
            shadowOf(gatt).notifyConnection(MAC);
            until(() -> BleObuManager.getInstance().state == 5);
            shadowOf(gatt).addDiscoverableService(obuService());
            gatt.discoverServices();
            notify(gatt, "FE01000E27110001A0B1C2D3E4F5"); // the device asks for its MAC
            notify(gatt, "FE01000A271300020000");         // and for INI, then takes the A2 command
            notify(gatt, answer("A200"));
            connect.get(10, TimeUnit.SECONDS);
            assertEquals("连接成功", connected.get(0).getInfo());
            assertEquals("00", manager.checkConnectStatus());

            Future<CommandResult> command = caller.submit(() -> manager.sendCardCommand("00A40000023F00", 3000));
            until(() -> ObuManager.cmdState == 0);
            // the frame's last packet on the wire: the APDU list (one APDU of 7 bytes), the XOR check, the tail
            assertEquals("8009010700A40000023F00" + "93" + "1800", HexUtil.bytesToHexString(shadowOf(gatt).getLatestWrittenBytes()));
            notify(gatt, answer("A300" + "80" + "0C" + "01" + "0A" + "6F0684023F0000009000"));
            CommandResult result = command.get(10, TimeUnit.SECONDS);
            assertEquals(0, result.getStatus());
            assertEquals("6F0684023F0000009000", result.getInfo());
        } finally {
            manager.disconnectDevice();
            caller.shutdownNow();
        }
    }
}

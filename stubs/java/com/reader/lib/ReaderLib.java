// Stand-in for the vendor Bluetooth card reader SDK (com.reader.lib.ReaderLib): no radio; finds one fixed reader and talks to a card kept in memory (MemoryCard).
package com.reader.lib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import etc.obu.service.CommandResult;
import etc.obu.service.ConnectListener;

public class ReaderLib {

    public interface LeCallback {
        void ScanResultCb(BluetoothDevice device, int rssi);
        void ConnectCb(boolean connected);
        void GetAtrCb(byte[] atr);
        void ApduCb(byte[] response);
        void EventCb(byte[] event);
        void ConnectLostCb();
    }

    static final String DEVICE_ADDRESS = "20:18:32:01:12:34";
    // one reader and one card in the world: shared by every instance
    private static final MemoryCard card = new MemoryCard();
    private static final List<BluetoothDevice> found = new ArrayList<>();
    private static BluetoothDevice device;
    private static volatile boolean connected;

    private final Handler main = new Handler(Looper.getMainLooper());
    private LeCallback leCallback;
    private ConnectListener connectListener;
    private final Runnable scanTask = () -> {
        BluetoothDevice d = fixedDevice();
        synchronized (found) { if (!found.contains(d)) found.add(d); }
        if (leCallback != null) leCallback.ScanResultCb(d, -55);
    };

    public void init(Context context) {
        // nothing to set up: there is no Bluetooth stack behind this reader
    }

    /** Sets the SDK callback; the connect-status listener of a previous owner is dropped. */
    public void SetPlkReaderLeCallback(LeCallback callback) {
        leCallback = callback;
        connectListener = null;
    }

    public void SetConnectStatusCallback(ConnectListener listener) {
        connectListener = listener;
    }

    /** Finds the one reader after a short delay and reports it on the main thread. */
    public void ScanDevice() {
        main.removeCallbacks(scanTask);
        main.postDelayed(scanTask, 500);
    }

    public void StopScanDevice() {
        main.removeCallbacks(scanTask);
    }

    public List<BluetoothDevice> GetScanResult() {
        synchronized (found) { return new ArrayList<>(found); }
    }

    public void setDevice(BluetoothDevice dev) {
        device = dev;
    }

    /**
     * Connects at once and returns the result. It is also reported once on the main thread: to the
     * ConnectListener when one is set, else (type other than 1) to LeCallback.ConnectCb / ConnectLostCb.
     */
    public boolean Connect(final int type) {
        if (device == null) device = fixedDevice();
        final boolean ok = DEVICE_ADDRESS.equals(device.getAddress());
        connected = ok;
        main.post(() -> {
            if (connectListener != null) {
                CommandResult result = new CommandResult();
                result.setStatus(ok ? 0 : -1);
                connectListener.ConnectCb(result);
            } else if (leCallback != null && type != 1) {
                if (ok) leCallback.ConnectCb(true); else leCallback.ConnectLostCb();
            }
        });
        return ok;
    }

    public void DisConnect(int type) {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public String GetAtrStr(int type) {
        return GetAtrStr(3000, type);
    }

    /** Card reset: null when not connected; the audio reader (type 2) answers "卡复位成功", others the ATR hex. */
    public String GetAtrStr(int timeout, int type) {
        if (!connected) return null;
        final byte[] atr = MemoryCard.bytes(MemoryCard.ATR);
        main.post(() -> { if (leCallback != null) leCallback.GetAtrCb(atr); });
        return type == 2 ? "卡复位成功" : MemoryCard.ATR;
    }

    public String ApduStr(String apdu, int type) {
        return ApduStr(apdu, 3000, type);
    }

    /** Sends a hex APDU; returns the answer as lowercase hex ending in the status word, or null when not connected. */
    public String ApduStr(String apdu, int timeout, int type) {
        byte[] r = Apdu(MemoryCard.bytes(apdu == null ? "" : apdu), timeout, type);
        return r == null ? null : MemoryCard.hex(r);
    }

    public byte[] Apdu(byte[] apdu, int timeout, int type) {
        if (!connected) return null;
        final byte[] r = card.process(apdu);
        main.post(() -> { if (leCallback != null) leCallback.ApduCb(r); });
        return r;
    }

    private static synchronized BluetoothDevice fixedDevice() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(DEVICE_ADDRESS);
    }
}

package com.c.util;

import android.bluetooth.BluetoothAdapter;

/**
 * 本机蓝牙适配器操作
 */
public final class BleAdapterUtils {

	/** 一次搜索的时长(毫秒) */
	public static final int SCAN_PERIOD = 3000;

	private static BluetoothAdapter adapter() {
		return BluetoothAdapter.getDefaultAdapter();
	}

	/** 打开蓝牙 */
	public static boolean enable() {
		BluetoothAdapter adapter = adapter();
		if (adapter == null) {
			return false;
		}
		return adapter.isEnabled() || adapter.enable();
	}

	/** 搜索 SCAN_PERIOD 毫秒后停止并返回, 结果由 callback 收集 */
	public static void startLeScan(BluetoothAdapter.LeScanCallback callback) {
		BluetoothAdapter adapter = adapter();
		if (adapter == null) {
			return;
		}
		adapter.startLeScan(callback);
		try {
			Thread.sleep(SCAN_PERIOD);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		adapter.stopLeScan(callback);
	}

	public static void stopLeScan(BluetoothAdapter.LeScanCallback callback) {
		BluetoothAdapter adapter = adapter();
		if (adapter != null) {
			adapter.stopLeScan(callback);
		}
	}

	public static void stopScan(BluetoothAdapter.LeScanCallback callback) {
		stopLeScan(callback);
	}
}

package etc.obu.service;

import android.bluetooth.BluetoothDevice;

/**
 * 搜索到的设备, 按信号强度排序(强的在前); 与同地址的 ScanDevice 或 BluetoothDevice 相等
 */
public class ScanDevice implements Comparable<ScanDevice> {
	private BluetoothDevice device;
	private String name;
	private String address;
	private int rssi;

	public ScanDevice(BluetoothDevice device, String name, String address, int rssi) {
		this.device = device;
		this.name = name;
		this.address = address;
		this.rssi = rssi;
	}

	public void setRssi(int rssi) {
		this.rssi = rssi;
	}

	@Override
	public int compareTo(ScanDevice other) {
		return other.rssi - rssi;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof ScanDevice) {
			return address != null && address.equals(((ScanDevice) o).address);
		}
		if (o instanceof BluetoothDevice) {
			return address != null && address.equals(((BluetoothDevice) o).getAddress());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return address == null ? 0 : address.hashCode();
	}
}

package com.c.util;

import android.util.Log;

import com.c.config.SwitchConfig;

import java.util.Locale;

/**
 * 十六进制字符串与字节、整数之间的转换, 以及帧校验
 */
public final class HexUtil {

	private static final String TAG = "HexUtil";

	public static String bytesToHexString(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}

	public static byte[] hexToBytes(String hex) {
		hex = hex.replace(" ", "");
		byte[] result = new byte[hex.length() / 2];
		for (int i = 0; i < result.length; i++) {
			result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return result;
	}

	public static byte[] hexStringToBytes(String hex) {
		return hexToBytes(hex);
	}

	public static int hexToInt(String hex) {
		return Integer.parseInt(hex, 16);
	}

	public static String toHex(int value) {
		return Integer.toHexString(value).toUpperCase(Locale.ENGLISH);
	}

	/** value 转为 digits 位十六进制, 左补0 */
	public static String toHexPadded(int value, int digits) {
		String hex = toHex(value);
		while (hex.length() < digits) {
			hex = "0" + hex;
		}
		return hex;
	}

	/** 长度域: digits 位十六进制 (高字节在前, 调用方按需交换字节) */
	public static String intToHex(int value, int digits) {
		return toHexPadded(value, digits);
	}

	/** hex 左补0到 bytes 个字节 */
	public static String padHex(String hex, int bytes) {
		StringBuilder sb = new StringBuilder(hex.toUpperCase(Locale.ENGLISH));
		while (sb.length() < bytes * 2) {
			sb.insert(0, '0');
		}
		return sb.toString();
	}

	/** 各字节异或校验 */
	public static String xorChecksum(String hex) {
		int sum = 0;
		for (int i = 0; i + 2 <= hex.length(); i += 2) {
			sum ^= Integer.parseInt(hex.substring(i, i + 2), 16);
		}
		return toHex(sum);
	}

	/** 长度域: hex 补足 bytes 个字节 */
	public static String encodeLength(String hex, int bytes) {
		return padHex(hex, bytes);
	}

	/** 蓝牙地址 AA:BB:CC:DD:EE:FF 转为 AABBCCDDEEFF */
	public static String encodeAddress(String btMac) {
		return btMac.replace(":", "").toUpperCase(Locale.ENGLISH);
	}

	public static void log(String msg) {
		if (SwitchConfig.PRINTLOG) {
			Log.d(TAG, msg);
		}
	}

	public static void logData(String msg) {
		if (SwitchConfig.PRINTLOG) {
			Log.i(TAG, msg);
		}
	}
}

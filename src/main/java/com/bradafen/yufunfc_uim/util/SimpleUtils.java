package com.bradafen.yufunfc_uim.util;

/**
 * 16进制指令转换
 */
public class SimpleUtils {

    /**
     * 16进制字符串(APDU指令)转字节数组
     */
    public static byte[] hex2bytes(String hex) {
        hex = hex.replace(" ", "");
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}

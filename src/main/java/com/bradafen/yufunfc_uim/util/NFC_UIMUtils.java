package com.bradafen.yufunfc_uim.util;

import android.content.Context;

/**
 * NFC 读写卡工具
 */
public class NFC_UIMUtils {

    /**
     * 字节数组转16进制字符串(卡片返回数据)
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null || src.length <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : src) {
            String hv = Integer.toHexString(b & 0xFF);
            if (hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv);
        }
        return sb.toString();
    }

    /**
     * 按名称获取资源id
     */
    public static int getResourceID(Context context, String packageName, String type, String name) {
        return UIMSDKUtils.getResourceID(context, packageName, type, name);
    }
}

package com.hx.fcardpaysdk.tools;

import java.security.MessageDigest;

public class MD5code {
    public MD5code() {
    }

    /** 字符串(UTF-8)的MD5, 32位小写十六进制 */
    public static String getMD5Str(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return Hex.encodeHexStr(digest.digest(str.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

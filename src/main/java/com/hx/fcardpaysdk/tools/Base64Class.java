package com.hx.fcardpaysdk.tools;

import android.util.Base64;

/**
 * Base64编解码, 与 android.util.Base64 相同的用法 (flags 同其常量)
 */
public class Base64Class {
    public Base64Class() {
    }

    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }

    public static byte[] decode(byte[] input, int flags) {
        return Base64.decode(input, flags);
    }

    public static byte[] encode(byte[] input, int flags) {
        return Base64.encode(input, flags);
    }

    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }
}

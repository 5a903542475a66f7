/*
 * Returns the MD5 digest of a string as lowercase hex, or an empty string for null or empty input
 * or when MD5 is unavailable.
 */
package com.bradafen.wallet.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;

        try {
            md5 = MessageDigest.getInstance("MD5");

            // getBytes uses the platform default charset.
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";

            for (byte b : bytes) {
                // Masking with 0xff makes the byte unsigned, and short results get a leading zero,
                // so -1 gives "ff" and 10 gives "0a"; the result is always 32 characters.
                String temp = Integer.toHexString(b & 0xff);

                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}

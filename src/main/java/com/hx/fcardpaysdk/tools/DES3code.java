/*
 * Encrypts and decrypts byte arrays with Triple-DES (DESede) through the standard Java crypto API.
 * encrypt and decrypt both turn raw key bytes into a SecretKey through toKey, then run a
 * DESede/ECB/PKCS5Padding cipher over the whole input in a single doFinal call. getKey hands back
 * a fresh random key from initKey. Calls share no state besides the two static string fields.
 */
package com.hx.fcardpaysdk.tools;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class DES3code {
    public static String configKey1 = "t86PiaH1";
    public static String md5Layouts6 = "oPMzMda3/2tYnK7englOcQ==";
    public DES3code() {
    }

    /**
     * Mode 2 is Cipher.DECRYPT_MODE. The input must be a whole number of 8-byte blocks with valid
     * PKCS5 padding, or doFinal throws IllegalBlockSizeException or BadPaddingException.
     */
    public static byte[] decrypt(byte[] data, byte[] keyBytes) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Key key = toKey(keyBytes);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(2, key);
        return cipher.doFinal(data);
    }

    /**
     * Mode 1 is Cipher.ENCRYPT_MODE. Padding always adds 1 to 8 bytes, so 10 bytes in gives 16
     * bytes out, and 16 bytes in gives 24.
     */
    public static byte[] encrypt(byte[] data, byte[] keyBytes) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Key key = toKey(keyBytes);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(1, key);
        return cipher.doFinal(data);
    }

    public static byte[] getKey() {
        return initKey();
    }

    public static byte[] initKey() {
        KeyGenerator generator = null;

        try {
            generator = KeyGenerator.getInstance("DESede");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // 168 bits is three 56-bit DES keys; getEncoded returns them as 24 bytes including parity
        // bits.
        generator.init(168);
        SecretKey secretKey = generator.generateKey();
        return secretKey.getEncoded();
    }

    private static Key toKey(byte[] keyBytes) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        // DESedeKeySpec reads the first 24 bytes of keyBytes and throws InvalidKeyException if
        // fewer are given.
        DESedeKeySpec spec = new DESedeKeySpec(keyBytes);
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
        SecretKey secretKey = factory.generateSecret(spec);
        return secretKey;
    }
}

/*
 * Triple-DES (DESede) helpers in two styles. encryptBase64 and decryptBase64 take raw bytes, a key
 * and a caller-chosen transformation, build the key through toKey, and return Base64 text. encode
 * and decrypt fix ECB mode with PKCS5 padding and Base64-encode on both sides of the cipher. They
 * also swap three Base64 characters so the result avoids '+', '=' and '/', and decrypt undoes
 * encode step for step.
 */
package com.bradafen.common.encrypt;

import com.hx.fcardpaysdk.tools.Base64Class;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class Des3Utils {

    public static String encryptBase64(byte[] datasource, byte[] password, String transformation) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // DESedeKeySpec needs at least 24 key bytes and uses only the first 24; shorter keys throw
        // InvalidKeyException, which goes out to the caller.
        Key deskey = toKey(password);
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, deskey);
        byte[] bOut = cipher.doFinal(datasource);
        return Base64Class.encodeToString(bOut, 0);
    }

    public static String decryptBase64(byte[] src, byte[] password, String transformation) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Key deskey = toKey(password);
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, deskey);
        // The decrypted bytes are returned Base64-encoded rather than as text, so callers must
        // decode them themselves.
        return Base64Class.encodeToString(cipher.doFinal(src), 0);
    }

    private static Key toKey(byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        DESedeKeySpec dks = new DESedeKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");

        /**
         * 生成密钥
         */
        SecretKey secretKey = keyFactory.generateSecret(dks);
        return secretKey;
    }

    /**
     * 加密
     */
    public static String encode(String src, String key) {
        // Stays empty on any failure. A null or empty src throws a RuntimeException that the catch
        // below prints and swallows, and so do a bad key or a cipher error, so callers get ""
        // rather than an exception.
        String result = "";
        try {
            if (src != null && src.length() != 0) {
                DESedeKeySpec dks = new DESedeKeySpec(key.getBytes("UTF-8"));
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
                SecretKey secretKey = keyFactory.generateSecret(dks);
                Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                // The plaintext is Base64-encoded before encryption, and the ciphertext is
                // Base64-encoded again afterwards.
                byte[] srcByte = cipher.doFinal(Base64.encode(src.getBytes()).getBytes());
                result = Base64.encode(srcByte);
                // For example, "a+b/c=" becomes "a_b*c%"; decrypt reverses exactly this mapping.
                result = result.replace('+', '_').replace('=', '%').replace('/', '*');
            } else {
                throw new RuntimeException();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解密
     */
    public static String decrypt(String src, String key) {
        String result = "";
        try {
            if (src != null && src.length() != 0) {
                DESedeKeySpec dks = new DESedeKeySpec(key.getBytes("UTF-8"));
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
                SecretKey secretKey = keyFactory.generateSecret(dks);
                Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
                // Must run before Base64 decoding, to restore the characters that encode replaced.
                src = src.replace('_', '+').replace('%', '=').replace('*', '/');
                byte[] srcByte = cipher.doFinal(Base64.decode(src));
                // The two decodes mirror encode's two encodings, since the cipher output is itself
                // Base64 text of the original bytes.
                result = new String(Base64.decode(new String(srcByte)), "UTF-8");
            } else {
                throw new RuntimeException();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}

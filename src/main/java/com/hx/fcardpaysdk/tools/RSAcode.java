/*
 * Provides four static RSA helpers that encrypt or decrypt one byte array in a single doFinal call
 * using RSA/ECB/PKCS1Padding. Methods using a private key parse PKCS#8 bytes, and methods using a
 * public key parse X.509 bytes. Cipher mode 1 encrypts and mode 2 decrypts. Every call rebuilds
 * its key and cipher, and nothing is cached.
 */
package com.hx.fcardpaysdk.tools;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSAcode {
  public static String configKey3 = "cLpNaLz6";
  public RSAcode() {
  }

  /**
   * The input is not split, so data must be exactly one ciphertext block the size of the key
   * modulus, for example 128 bytes for a 1024-bit key.
   */
  public static byte[] decryptByPrivateKey(byte[] data, byte[] keyBytes) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);
    KeyFactory factory = KeyFactory.getInstance("RSA");
    PrivateKey key = factory.generatePrivate(spec);
    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    cipher.init(2, key);
    return cipher.doFinal(data);
  }

  /**
   * Recovers data produced by encryptByPrivateKey with the matching private key; padding that does
   * not match raises BadPaddingException.
   */
  public static byte[] decryptByPublicKey(byte[] data, byte[] keyBytes) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
    KeyFactory factory = KeyFactory.getInstance("RSA");
    PublicKey key = factory.generatePublic(spec);
    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    cipher.init(2, key);
    return cipher.doFinal(data);
  }

  /**
   * PKCS#1 padding uses 11 bytes, so a 1024-bit key takes at most 117 bytes of data. Longer input
   * throws rather than being chunked.
   */
  public static byte[] encryptByPrivateKey(byte[] data, byte[] keyBytes) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);
    KeyFactory factory = KeyFactory.getInstance("RSA");
    PrivateKey key = factory.generatePrivate(spec);
    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    cipher.init(1, key);
    return cipher.doFinal(data);
  }

  /**
   * The same single-block limit applies here; a 2048-bit public key accepts at most 245 bytes. The
   * output is always one full modulus-length block.
   */
  public static byte[] encryptByPublicKey(byte[] data, byte[] keyBytes) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
    KeyFactory factory = KeyFactory.getInstance("RSA");
    PublicKey key = factory.generatePublic(spec);
    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    cipher.init(1, key);
    return cipher.doFinal(data);
  }
}

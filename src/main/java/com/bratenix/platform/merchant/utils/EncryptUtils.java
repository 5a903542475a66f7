/*
 * Converts between plain strings and Base64 text encrypted with DES in CBC mode and PKCS5 padding.
 * encrypt turns UTF-8 text into cipher bytes and then into Base64, and decrypt undoes those two
 * steps in reverse order. Both build the DES key and the IV from the same key string.
 */
package com.bratenix.platform.merchant.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class EncryptUtils {
	/**
	 * 商家接口 查询 调用 des算法 加密字符串
	 */
	public static final String DES_KEY_CUSTOMSEARCH_STRING = "YOUR_KEY";
	
	/**
	 * Flag 0 is Base64.DEFAULT, the same mode encodeBase64 writes with. The string becomes bytes
	 * in the platform default charset, which covers Base64's ASCII alphabet.
	 */
	public static byte[] decodeBase64(String input) {
		//将字符串转换成二进制
		byte[] input2Byte = input.getBytes();
		byte[] encoded=Base64.decode(input2Byte, 0);
		return encoded;
	}

	// 将二进制转换成base64编码
	public static String encodeBase64(byte[] input) {
		// DEFAULT mode breaks lines every 76 characters and ends the text with a newline.
		return  Base64.encodeToString(input, Base64.DEFAULT);

	}

	public static String decrypt(String message, String key)
			throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
		byte[] bytesrc = decodeBase64(message);
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
		// The key bytes also serve as the IV, so the key must be exactly 8 UTF-8 bytes. DESKeySpec
		// rejects fewer than 8, and init rejects a longer IV.
		IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"));
		cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
		byte[] retByte = cipher.doFinal(bytesrc);
		return new String(retByte);
	}

	public static String encrypt(String message, String key) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
		IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"));
		cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
		// PKCS5 pads to whole 8-byte blocks: a 5-byte message gives 8 cipher bytes, or 12 Base64
		// characters, and an 8-byte message gives 16 bytes.
		byte[] bt = cipher.doFinal(message.getBytes("UTF-8"));
		return encodeBase64(bt);
	}
}

/*
 * Builds and opens pipe-separated encrypted envelopes, and offers separate DES helpers that take a
 * key from the caller. At class load a random 24-digit session key is generated. encode
 * RSA-encrypts that key with a configured public key, 3DES-encrypts the payload with it, and adds
 * an RSA-encrypted MD5 digest, plus a signature when signKey is set. decode reverses the 3DES step
 * on one field using the same session key. The static key fields are shared by all callers, so
 * every envelope from one loaded class carries the same key.
 */
package com.bradafen.common.encrypt;

import com.hx.fcardpaysdk.tools.Base64Class;
import com.hx.fcardpaysdk.tools.DES3code;
import com.hx.fcardpaysdk.tools.MD5code;
import com.hx.fcardpaysdk.tools.RSAcode;
import com.bradafen.common.net.NetAddressURL;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class WalletEncryptUtils {

	/**
	 * Overwritten with the session key's bytes at the start of every encode and encode2 call.
	 */
	public static byte[] DES3key;
	/**
	 * An empty value selects the four-field envelope in encode. Any other value selects the
	 * five-field one. A null set through setSignKey makes encode throw NullPointerException at the
	 * equals check.
	 */
	public static String signKey="";
	private static String SDK_PUBLIC_KEY =NetAddressURL.SDK_PUBLIC_KEY;
	static String configversion="1.0";
	/**
	 * Computed once when the class is initialized, then reused by every encode, encode2 and decode
	 * call.
	 */
	static String myprivateKye=getMyprivateKey();
	public static final String  DES_KEY_CUSTOMSEARCH_STRING = "99BF7SSA";
	public static final String DES_CIPHER_ALIGORITHM = "99BF7SSA";
	

	public static String Base64Encode(String str){
		return new String(Base64Class.encodeToString(str.getBytes(), 0));
	}
	public static byte[] Base64DecodeToBytes(String str){
		return Base64Class.decode(str.getBytes(), 0);
	}
	//解密
	public static String decode(String str) throws Exception{
		// split takes a regex, so the pipe is escaped. It never returns null, so only the length
		// check can reject input, for example a string with no pipe.
		String[] result =str.split("\\|");
		if(result==null||result.length<2)
			throw new Exception("err");
		byte[] signData =Base64DecodeToBytes(result[1]);
		// Des3Decode returns null when decryption throws, and the String constructor then fails
		// with NullPointerException.
		signData = Des3Decode(signData,myprivateKye.getBytes());
		return new String(signData,"UTF-8");
	}
	 /**
	  * Exceptions are printed and swallowed, and null is returned instead.
	  */
	 private static byte[] Des3Decode(byte[] buff, byte[] key) {		 
		        byte[] decryptedData = null;
		        try {
		            decryptedData = DES3code.decrypt(buff, key);
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		        return decryptedData;
		    }
	/**
	 * 加密
	 * 
	 * @param src 请求数据
	 */
	public static String encode(String src){
		DES3key=myprivateKye.getBytes();
		String mStr = MD5code.getMD5Str(src);			
		StringBuilder sb = new StringBuilder();
		// Field 0 is the Base64 of the version text "1.0".
		sb.append(Base64Encode(configversion)).append("|");
		// With an empty signKey the result is version|key|data|digest. RsaEncode already returns
		// Base64, so the key and digest fields are Base64-encoded twice. With a signKey, the
		// RSA-encrypted digest moves to field 3, and field 4 becomes the Base64 of
		// RSASignature.sign over the raw src.
		if(signKey.equals(""))
		{			
			
			sb.append(Base64Encode(RsaEncode(DES3key, SDK_PUBLIC_KEY))).append("|");
			sb.append(Des3Encode(src, DES3key)).append("|");
			mStr=RsaEncode(mStr.getBytes(), SDK_PUBLIC_KEY);
		}
		else
		{
			
			sb.append(Base64Encode((RsaEncode(DES3key, SDK_PUBLIC_KEY)))).append("|");
			sb.append(Des3Encode(src, DES3key)).append("|");
			sb.append(Base64Encode((RsaEncode(mStr.getBytes(), SDK_PUBLIC_KEY)))).append("|");
			mStr=RSASignature.sign(src, signKey);
		}
		sb.append(Base64Encode(mStr));
		return sb.toString();
	}
	
	/**
	 * Builds the same envelope shape as encode. Field 2, however, is whatever
	 * Des3Utils.decryptBase64 returns for src under the session key and DES_CIPHER_ALIGORITHM.
	 */
	public static String encode2(String src) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		DES3key=myprivateKye.getBytes();
		String mStr = MD5code.getMD5Str(src);			
		StringBuilder sb = new StringBuilder();
		sb.append(Base64Encode(configversion)).append("|");
		if(signKey.equals(""))
		{			
			
			sb.append(Base64Encode(RsaEncode(DES3key, SDK_PUBLIC_KEY))).append("|");
			sb.append(Des3Utils.decryptBase64(src.getBytes(), DES3key, DES_CIPHER_ALIGORITHM)).append("|");
			mStr=RsaEncode(mStr.getBytes(), SDK_PUBLIC_KEY);
		}
		else
		{
			
			sb.append(Base64Encode((RsaEncode(DES3key, SDK_PUBLIC_KEY)))).append("|");
			sb.append(Des3Utils.decryptBase64(src.getBytes(), DES3key, DES_CIPHER_ALIGORITHM)).append("|");
			sb.append(Base64Encode((RsaEncode(mStr.getBytes(), SDK_PUBLIC_KEY)))).append("|");
			mStr=RSASignature.sign(src, signKey);
		}
		sb.append(Base64Encode(mStr));
		return sb.toString();
	}

	public static String getSignKey() {
		return signKey;
	}

	public static void setSignKey(String key) {
		signKey = key;
	}

	/**
	 * Runs 24 passes, each appending nextInt's absolute value modulo 10. The ASCII bytes of these
	 * digits serve as the 3DES key, for example 24 digits giving 24 bytes.
	 */
	private static String getMyprivateKey(){
		SecureRandom random = new SecureRandom();
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < 24; i++) {
			int num = Math.abs(random.nextInt()) % 10;
			sb.append(num);
	    }
		return sb.toString();
	}
	 private static String Des3Encode(String str, byte[] str_key) {
		 String encryptedData = "";
		 byte[] encryptedData1=str.getBytes();
	        try {
	        	
	          encryptedData1 = DES3code.encrypt(encryptedData1, str_key);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        encryptedData = Base64Class.encodeToString(encryptedData1, 0);
	        return encryptedData;
	    }
	/**
	 * The public key arrives as Base64 text and is decoded to raw bytes before encryption. The
	 * ciphertext is returned Base64-encoded with flag 0.
	 */
	private static String RsaEncode(byte[] str, String str_key) {
		byte[] RsaEncodeData=null;
		try {
			RsaEncodeData=str;
			RsaEncodeData = RSAcode.encryptByPublicKey(RsaEncodeData, Base64Class.decode(str_key.getBytes(), 0));
		} catch (Exception e) {
			e.printStackTrace();
			RsaEncodeData = null;
		}
		return Base64Class.encodeToString(RsaEncodeData, 0);
	}
	/**
	 * 解密
	 */
	public static String decrypt(String message, String key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
         
        // The message must be the Base64 text produced by encrypt.
        byte[] bytesrc =decodeBase64(message);
         
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // DESKeySpec uses the first 8 key bytes, and the same bytes also form the CBC IV. A DES IV
        // must be exactly 8 bytes, so a key such as "abcdefgh" works, while "abcdefghi" makes init
        // throw InvalidAlgorithmParameterException.
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
        IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"));
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
         
        byte[] retByte = cipher.doFinal(bytesrc);
        // The plaintext is decoded with the platform default charset, whereas encrypt encodes it
        // as UTF-8.
        return new String(retByte);
    }
	/**
	 * 加密
	 */
	public static String encrypt(String message, String key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
         
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
        // The IV is the key itself, so the same message and key always give the same ciphertext.
        IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"));
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
         
        byte[] encryptData = cipher.doFinal(message.getBytes("UTF-8"));
         
        return encodeBase64(encryptData);
    }
	/**
	 * Flag 0 is android.util.Base64.DEFAULT. It wraps output lines at 76 characters and ends with
	 * a newline, which decodeBase64 accepts.
	 */
	public static String encodeBase64(byte[] input) {
        return android.util.Base64.encodeToString(input,0);
    }
	
	public static byte[] decodeBase64(String input) {
        return android.util.Base64.decode(input,0);
    }
}

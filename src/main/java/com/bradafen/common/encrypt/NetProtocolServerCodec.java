/*
 * Provides static helpers that encrypt and decrypt string payloads with AES in ECB mode with PKCS5
 * padding, and that encrypt a key with RSA and PKCS1 padding under a public key. That public key
 * comes either from an X.509 certificate stream or from DER-encoded key bytes. Binary results
 * travel as Base64 text. readKey strips dash-prefixed header and footer lines from PEM-style text.
 * No state is shared, and each method builds its own Cipher.
 */
package com.bradafen.common.encrypt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class NetProtocolServerCodec {
	private static final String DATA_ALGORITHM_AES = "AES";
	private static final String AES_ALGORITHM = "AES/ECB/PKCS5Padding";

	public static String decrypt(byte[] data, byte[] key)
			throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// Wrapping the key and reading it back yields the same bytes, so the AES key size comes
		// from key.length: 16, 24 or 32 bytes select AES-128, -192 or -256, and any other length
		// makes cipher.init throw InvalidKeyException.
		byte[] enCodeFormat = new SecretKeySpec(key, DATA_ALGORITHM_AES).getEncoded();
		SecretKeySpec secretKeySpec = new SecretKeySpec(enCodeFormat, DATA_ALGORITHM_AES);
		final Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
		// data must be whole 16-byte blocks ending in valid PKCS5 padding or doFinal throws; the
		// plaintext bytes become text through the platform default charset.
		return new String(cipher.doFinal(data));
	}

	public static String decryptFromBase64(String src, String key, String bm) {
		try {
			// src is URL-decoded with charset bm first, so an escaped "%2B" becomes "+", then the
			// Base64 text is read from its default-charset bytes; the key bytes also use the
			// default charset.
			byte[] data = Base64.decodeBase64(URLDecoder.decode(src, bm).getBytes());
			return decrypt(data, key.getBytes());
		} catch (Exception e) {
			// Any failure, from a bad charset name to a wrong key or corrupt ciphertext, surfaces
			// as a bare RuntimeException with no message or cause.
			throw new RuntimeException();
		}
	}

	private static String encrypt(byte[] data, byte[] key)
			throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		byte[] enCodeFormat = new SecretKeySpec(key, DATA_ALGORITHM_AES).getEncoded();
		SecretKeySpec secretKeySpec = new SecretKeySpec(enCodeFormat, DATA_ALGORITHM_AES);
		final Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
		// PKCS5 padding always adds 1 to 16 bytes, so a 5-byte input gives 16 bytes of ciphertext
		// and a 16-byte input gives 32.
		byte[] result = cipher.doFinal(data);
		return new String(Base64.encodeBase64(result));
	}

	public static String encryptRsaKey(byte[] key, InputStream certFileInputStream)
			throws InvalidKeyException, NoSuchAlgorithmException, CertificateException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// The certificate is parsed from the stream, which this method leaves open for the caller
		// to close.
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		X509Certificate cert = (X509Certificate) cf.generateCertificate(certFileInputStream);
		PublicKey publicKey = cert.getPublicKey();
		final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		// PKCS1 padding limits key to the modulus size minus 11 bytes, for example 245 bytes under
		// a 2048-bit key; the ciphertext is always the modulus size, 256 bytes there, giving 344
		// Base64 characters.
		byte[] result = cipher.doFinal(key);
		return new String(Base64.encodeBase64(result));
	}

	public static String encryptRsaKey(byte[] key, byte[] publicKeyByte)
			throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// publicKeyByte must be the DER-encoded SubjectPublicKeyInfo structure, not PEM text;
		// other bytes make generatePublic throw InvalidKeySpecException.
		X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(publicKeyByte);
		// RSA非对称加密算法
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		// 取公钥匙对象
		PublicKey publicKey = keyFactory.generatePublic(bobPubKeySpec);

		final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		byte[] result = cipher.doFinal(key);
		return new String(Base64.encodeBase64(result));
	}

	public static String encryptToBase64(String src, String key, String bianma) {
		try {
			// Both the plaintext and the key are encoded with the charset bianma, so the key must
			// encode to 16, 24 or 32 bytes in that charset.
			return encrypt(src.getBytes(bianma), key.getBytes(bianma));
		} catch (Exception e) {
			// Failures are only printed, and the caller receives null instead of an exception.
			e.printStackTrace();
		}
		return null;
	}

	public static String readKey(InputStream in) throws IOException {
		// Reads with the platform default charset and closes neither the reader nor the stream.
		BufferedReader red = new BufferedReader(new InputStreamReader(in));
		String readLine = "";
		StringBuilder strBuilder = new StringBuilder();
		// An empty line has no character at index 0, so the charAt check throws
		// StringIndexOutOfBoundsException.
		while ((readLine = red.readLine()) != null) {
			// 跳过以 '-' 开头的头尾行
			if (readLine.charAt(0) == '-') {
				continue;
			} else {
				strBuilder.append(readLine);
				// readLine strips line terminators, so each kept line gets a carriage return after
				// it: body lines A and B come back as A, CR, B, CR.
				strBuilder.append('\r');
			}
		}
		return strBuilder.toString();
	}

}

/*
 * Signs text with an RSA private key and verifies such signatures with the matching public key,
 * using SHA-1 with RSA. Keys and signatures travel as Base64 strings: the public key is decoded
 * into an X.509 SubjectPublicKeyInfo spec and the private key into a PKCS#8 spec. The overloads
 * without bm turn content into bytes with the platform default charset, while the bm overloads
 * name the charset, and a signature verifies only if both sides produce identical bytes. Failures
 * are caught and reported as false or null rather than thrown.
 */
package com.bradafen.common.encrypt;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

 /**
 * 私钥签名、公钥验签
 */
public class RSASignature {

  /**
   *
   * SIGN_ALGORITHMS:指定签名算法为SHA1WithRSA。
   */
  public static final String SIGN_ALGORITHMS = "SHA1WithRSA";

  /**
   * RSA签名验证
   */
  public static boolean doCheck(String content, String sign, String publicKey) {
    try
    {
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      // publicKey is Base64 text of the DER-encoded key, without PEM header lines.
      byte[] encodedKey = Base64.decode(publicKey);

      PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

      java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);

      signature.initVerify(pubKey);
      // With the platform default charset, non-ASCII content signed on a system with a different
      // default charset can fail to verify.
      signature.update( content.getBytes() );

      // A mismatched signature returns false here, while a malformed key or signature throws and
      // reaches the catch below, which also ends in false.
      boolean bverify = signature.verify( Base64.decode(sign) );
      return bverify;

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    return false;
  }
  
  /**
   * RSA签名验证
   */
public static boolean doCheck(String content, String sign, String publicKey, String bm) {
	try
	{
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		byte[] encodedKey = Base64.decode(publicKey);

		PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

		java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);

		signature.initVerify(pubKey);
		// An unknown charset name in bm throws UnsupportedEncodingException, which the catch turns
		// into false.
		signature.update( content.getBytes(bm) );

		boolean bverify = signature.verify( Base64.decode(sign) );
		return bverify;

	}
	catch (Exception e)
	{
		e.printStackTrace();
	}

	return false;
    }

  /**
   * RSA签名
   */
  public static String sign(String content, String privateKey) {
    try
    {
      // privateKey must be Base64 of a PKCS#8 encoded key; bytes in another structure make
      // generatePrivate throw, and the method returns null.
      PKCS8EncodedKeySpec priPKCS8     = new PKCS8EncodedKeySpec( Base64.decode(privateKey) );
      KeyFactory keyf                  = KeyFactory.getInstance("RSA");
      PrivateKey priKey                = keyf.generatePrivate(priPKCS8);

      java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);

      signature.initSign(priKey);
      signature.update( content.getBytes() );

      byte[] signed = signature.sign();

      // The raw signature is as long as the key modulus, 256 bytes for a 2048-bit key, before
      // Base64 encoding.
      return Base64.encode(signed);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    // Callers get null on any failure and must check for it before using the result.
    return null;
  }

  /**
   * RSA签名
   */
  public static String sign(String content, String privateKey,String bm) {
    try
    {
      PKCS8EncodedKeySpec priPKCS8     = new PKCS8EncodedKeySpec( Base64.decode(privateKey) );
      KeyFactory keyf                  = KeyFactory.getInstance("RSA");
      PrivateKey priKey                = keyf.generatePrivate(priPKCS8);

      java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);

      signature.initSign(priKey);
      // doCheck returns true only when the verifier encodes content with the same charset bm.
      signature.update( content.getBytes(bm) );

      byte[] signed = signature.sign();

      return Base64.encode(signed);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    return null;
  }}

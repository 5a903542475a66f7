package com.bradafen.wallet.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.security.MessageDigest;

/**
 * 校验安装包的签名证书: 证书的 SHA-1 指纹 (冒号分隔的大写十六进制) 与给定指纹一致才算有效.
 * 取不到证书或出错时一律无效.
 */
public class SignatureChecker {

	private final Context context;
	private final String sha1Fingerprint;

	public SignatureChecker(Context context, String sha1Fingerprint) {
		this.context = context;
		this.sha1Fingerprint = sha1Fingerprint;
	}

	public boolean isSignatureValid() {
		if (sha1Fingerprint == null || sha1Fingerprint.length() == 0) {
			return false;
		}
		try {
			Signature[] signatures = getSignatures();
			if (signatures == null || signatures.length == 0) {
				return false;
			}
			for (Signature signature : signatures) {
				if (signature != null && sha1Fingerprint.equalsIgnoreCase(fingerprint(signature.toByteArray()))) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	@SuppressLint("PackageManagerGetSignatures")
	@SuppressWarnings("deprecation")
	private Signature[] getSignatures() throws PackageManager.NameNotFoundException {
		PackageManager pm = context.getPackageManager();
		String packageName = context.getPackageName();
		if (Build.VERSION.SDK_INT >= 28) {
			PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
			SigningInfo signingInfo = info.signingInfo;
			if (signingInfo == null) {
				return null;
			}
			return signingInfo.hasMultipleSigners() ? signingInfo.getApkContentsSigners()
					: signingInfo.getSigningCertificateHistory();
		}
		return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
	}

	/** 证书的 SHA-1 指纹, 形如 6E:2D:...:5B */
	static String fingerprint(byte[] certificate) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-1").digest(certificate);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digest.length; i++) {
			if (i > 0) {
				sb.append(':');
			}
			sb.append(String.format("%02X", digest[i] & 0xFF));
		}
		return sb.toString();
	}
}

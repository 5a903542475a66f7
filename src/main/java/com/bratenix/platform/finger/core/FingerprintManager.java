package com.bratenix.platform.finger.core;

import android.app.KeyguardManager;
import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import com.bratenix.platform.finger.FingerprintSession;

/**
 * 指纹识别：检测硬件与已录入指纹，发起一次指纹验证并回调结果
 */
public class FingerprintManager {

	private static FingerprintManager instance;

	private final Context context;
	private FingerprintManagerCompat manager;
	private FingerprintSession session;

	private FingerprintManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized FingerprintManager getInstance(Context context) {
		if (instance == null) {
			instance = new FingerprintManager(context);
		}
		return instance;
	}

	public void init() {
		manager = FingerprintManagerCompat.from(context);
	}

	private FingerprintManagerCompat manager() {
		if (manager == null) {
			init();
		}
		return manager;
	}

	public boolean isHardwareDetected() {
		try {
			return manager().isHardwareDetected();
		} catch (SecurityException e) {
			return false;
		}
	}

	public boolean hasEnrolledFingerprints() {
		try {
			return manager().hasEnrolledFingerprints();
		} catch (SecurityException e) {
			return false;
		}
	}

	/**
	 * 有指纹硬件、已录入指纹且设置了锁屏
	 */
	public boolean isFingerprintAvailable() {
		KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		return isHardwareDetected() && hasEnrolledFingerprints() && keyguard != null && keyguard.isKeyguardSecure();
	}

	/**
	 * 开始指纹验证（上一次未结束的验证会被取消）
	 */
	public FingerprintSession authenticate(final FingerprintCallback callback) {
		if (session != null) {
			session.onDestroy();
		}
		final CancellationSignal signal = new CancellationSignal();
		session = new FingerprintSession(signal);
		callback.onAuthenticateStart();
		manager().authenticate(null, 0, signal, new FingerprintManagerCompat.AuthenticationCallback() {
			@Override
			public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
				callback.onSucceeded();
			}

			@Override
			public void onAuthenticationFailed() {
				callback.onFailed();
			}

			@Override
			public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
				callback.onHelp();
			}

			@Override
			public void onAuthenticationError(int errorCode, CharSequence errString) {
				if (signal.isCanceled()) {
					callback.onCancel();
				} else {
					callback.onError(errorCode, errString == null ? "" : errString.toString());
				}
			}
		}, null);
		return session;
	}

	/**
	 * 指纹验证结果回调
	 */
	public abstract static class FingerprintCallback {
		public abstract void onSucceeded();

		public abstract void onFailed();

		public abstract void onError(int code, String error);

		public abstract void onCancel();

		/** 验证开始 */
		public void onAuthenticateStart() {
		}

		/** 验证过程中的提示（如手指移动过快） */
		public void onHelp() {
		}
	}
}

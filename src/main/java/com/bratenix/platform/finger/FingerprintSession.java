package com.bratenix.platform.finger;

import android.support.v4.os.CancellationSignal;

/**
 * 一次指纹验证，界面销毁时取消
 */
public class FingerprintSession {

	private final CancellationSignal signal;

	public FingerprintSession(CancellationSignal signal) {
		this.signal = signal;
	}

	public void onDestroy() {
		if (!signal.isCanceled()) {
			signal.cancel();
		}
	}
}

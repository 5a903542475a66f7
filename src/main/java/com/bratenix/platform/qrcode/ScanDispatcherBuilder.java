package com.bratenix.platform.qrcode;

import com.bratenix.platform.qrcode.listener.OnDefaultScanListener;
import com.bratenix.platform.qrcode.listener.OnFunctionScanListener;
import com.bratenix.platform.qrcode.listener.OnPayScanListener;
import com.bratenix.platform.qrcode.listener.OnUrlScanListener;
import com.bratenix.platform.qrcode.listener.OnUserUrlScanListener;

/**
 * 扫码结果分发器的构建器
 */
public class ScanDispatcherBuilder {

	OnFunctionScanListener functionListener;
	OnPayScanListener payListener;
	OnUserUrlScanListener userUrlListener;
	OnUrlScanListener urlListener;
	OnDefaultScanListener defaultListener;

	private ScanDispatcherBuilder() {
	}

	public static ScanDispatcherBuilder create() {
		return new ScanDispatcherBuilder();
	}

	public ScanDispatcherBuilder setFunctionListener(OnFunctionScanListener listener) {
		functionListener = listener;
		return this;
	}

	public ScanDispatcherBuilder setPayListener(OnPayScanListener listener) {
		payListener = listener;
		return this;
	}

	public ScanDispatcherBuilder setUserUrlListener(OnUserUrlScanListener listener) {
		userUrlListener = listener;
		return this;
	}

	public ScanDispatcherBuilder setUrlListener(OnUrlScanListener listener) {
		urlListener = listener;
		return this;
	}

	public ScanDispatcherBuilder setDefaultListener(OnDefaultScanListener listener) {
		defaultListener = listener;
		return this;
	}

	public ScanDispatcher build() {
		return new ScanDispatcher(this);
	}
}

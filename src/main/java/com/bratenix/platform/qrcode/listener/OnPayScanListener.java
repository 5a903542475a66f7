package com.bratenix.platform.qrcode.listener;

import com.bratenix.platform.qrcode.QRInfo;

/**
 * 扫码结果：扫码支付链接
 */
public interface OnPayScanListener {
	void onResult(QRInfo qrInfo);
}

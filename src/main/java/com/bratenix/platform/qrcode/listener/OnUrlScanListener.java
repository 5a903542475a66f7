package com.bratenix.platform.qrcode.listener;

import com.bratenix.platform.qrcode.QRInfo;

/**
 * 扫码结果：普通网页链接
 */
public interface OnUrlScanListener {
	void onResult(QRInfo qrInfo);
}

package com.bratenix.platform.qrcode.listener;

import com.bratenix.platform.qrcode.QRInfo;

/**
 * 扫码结果：需附带用户信息打开的网页链接
 */
public interface OnUserUrlScanListener {
	void onResult(QRInfo qrInfo);
}

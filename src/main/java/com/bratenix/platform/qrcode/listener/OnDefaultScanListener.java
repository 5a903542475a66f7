package com.bratenix.platform.qrcode.listener;

import com.bratenix.platform.qrcode.QRInfo;

/**
 * 扫码结果：其它内容（POS码、商户码、纯文本）
 */
public interface OnDefaultScanListener {
	void onResult(QRInfo qrInfo);
}

package com.bratenix.platform.qrcode.listener;

import com.bratenix.platform.qrcode.QRInfo;

/**
 * 扫码结果：功能码 yufupay://产品/功能?参数
 */
public interface OnFunctionScanListener {
	void onResult(QRInfo qrInfo);
}

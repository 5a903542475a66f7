/*
 * Holds the scanned QR code text for a merchant-info lookup over the shared header; qrCodeStr
 * stays null until setQrCodeStr is called.
 */
package com.bradafen.wallet.request.entity;

/** 扫码支付 获取商户信息
 */
public class QueryMrchInfo extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;
	
	private String qrCodeStr; // 二维码信息
	
	public QueryMrchInfo(String terminalPhysicalNo,
			String application) {
		super(terminalPhysicalNo, application);
	}

	public String getQrCodeStr() {
		return qrCodeStr;
	}

	public void setQrCodeStr(String qrCodeStr) {
		this.qrCodeStr = qrCodeStr;
	}
}

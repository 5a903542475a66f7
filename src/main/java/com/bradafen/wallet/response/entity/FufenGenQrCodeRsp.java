/*
 * Answer to a request for a payment QR code. It gives back the platform's transaction serial and
 * the time that serial was made; the code image itself is not a field.
 */
package com.bradafen.wallet.response.entity;

/**
 * FUFUN.GENQRFORUSER应答SUBTYPE: 生成支付二维码
 * 
 */
public class FufenGenQrCodeRsp extends ResponseBaseEntity {
	
	private String platformOrderId;//富慧付交易平台交易流水
	private String platformOrderTime;//交易流水生成时间

	public String getPlatformOrderId() {
		return platformOrderId;
	}

	public String getPlatformOrderTime() {
		return platformOrderTime;
	}

	public void setPlatformOrderId(String platformOrderId) {
		this.platformOrderId = platformOrderId;
	}

	public void setPlatformOrderTime(String platformOrderTime) {
		this.platformOrderTime = platformOrderTime;
	}
}

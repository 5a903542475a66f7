package com.bradafen.wallet.request.entity;

/** 购卡订单确认收货请求(GetConfirmReceiptBusiness) */
public class GetConfirmReceiptBusinessReq extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	private String orderCode;
	private String mobile;

	public GetConfirmReceiptBusinessReq(String terminalPhysicalNo, String application) {
		super(terminalPhysicalNo, application);
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}

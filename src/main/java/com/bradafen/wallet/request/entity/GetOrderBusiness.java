package com.bradafen.wallet.request.entity;

/** 购卡订单详情请求(GetOrderBusiness) */
public class GetOrderBusiness extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	private String orderCode;
	private String mobile;

	public GetOrderBusiness(String terminalPhysicalNo, String application) {
		super(terminalPhysicalNo, application);
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}

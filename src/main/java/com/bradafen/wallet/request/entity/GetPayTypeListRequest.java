package com.bradafen.wallet.request.entity;

/** 商户可用支付方式请求(GetPayTypeList) */
public class GetPayTypeListRequest extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	private String merNo;// 商户号
	private String orderNo;// 订单号

	public GetPayTypeListRequest(String terminalPhysicalNo, String application) {
		super(terminalPhysicalNo, application);
	}

	public void setMerNo(String merNo) {
		this.merNo = merNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}

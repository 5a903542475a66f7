package com.bradafen.wallet.request.entity;

/** 福卡持卡人实名请求(FukaRealName) */
public class FuKaRealNameReq extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	private String cardNo;
	private String name;
	private String idNo;// 身份证号
	private String mobile;

	public FuKaRealNameReq(String terminalPhysicalNo, String application) {
		super(terminalPhysicalNo, application);
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}

package com.bradafen.wallet.request.entity;

/** 水电煤欠费查询请求(PaymentQuerySign) */
public class SDMQueryOrderRequest extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	private String corpId;// 缴费单位编码
	private String province;// 省份编码
	private String chargeKey;// 缴费户号
	private String chargeType;// 缴费类型
	private String s1;// 缴费单位要求的附加查询项1-4
	private String s2;
	private String s3;
	private String s4;

	public SDMQueryOrderRequest(String terminalPhysicalNo, String application) {
		super(terminalPhysicalNo, application);
	}

	public void setCorpId(String corpId) {
		this.corpId = corpId;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setChargeKey(String chargeKey) {
		this.chargeKey = chargeKey;
	}

	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}

	public void setS1(String s1) {
		this.s1 = s1;
	}

	public void setS2(String s2) {
		this.s2 = s2;
	}

	public void setS3(String s3) {
		this.s3 = s3;
	}

	public void setS4(String s4) {
		this.s4 = s4;
	}
}

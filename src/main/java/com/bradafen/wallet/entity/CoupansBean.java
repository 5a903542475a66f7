package com.bradafen.wallet.entity;

import java.io.Serializable;

/** 一张卡券(QueryCouponUser 返回) */
public class CoupansBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String productId;
	private String productCode;// 券码
	private String productName;
	private String productAmount;// 面额(分)
	private String validTimeStart;
	private String validTimeEnd;
	private String logoAddr;
	private String status;// 0:未激活
	private String istrack;// 1:需出示二维码核销

	public String getProductId() {
		return productId;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductAmount() {
		return productAmount;
	}

	public String getValidTimeStart() {
		return validTimeStart;
	}

	public String getValidTimeEnd() {
		return validTimeEnd;
	}

	public String getLogoAddr() {
		return logoAddr;
	}

	public String getStatus() {
		return status;
	}

	public String getIstrack() {
		return istrack;
	}
}

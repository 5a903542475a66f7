package com.bradafen.wallet.entity;

import java.io.Serializable;

/** 待支付的购卡/ETC订单, 由订单页与购卡广播带到支付页 */
public class HtmlCallEtcBuy implements Serializable {
	private static final long serialVersionUID = 1L;

	private String merchantOrderId;// 商户订单号
	private String payParentId;// 支付父订单号
	private String merchantOrderAmt;// 订单金额(分)
	private String orderDate;// 下单时间
	private String rateMoeny;// 手续费(分)
	private int person;// 购卡方: 1:个人 2:企业, 3/4/5 为其它订单类型(见支付页的商品类型)

	public String getMerchantOrderId() {
		return merchantOrderId;
	}

	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	public String getPayParentId() {
		return payParentId;
	}

	public void setPayParentId(String payParentId) {
		this.payParentId = payParentId;
	}

	public String getMerchantOrderAmt() {
		return merchantOrderAmt;
	}

	public void setMerchantOrderAmt(String merchantOrderAmt) {
		this.merchantOrderAmt = merchantOrderAmt;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public void setRateMoeny(String rateMoeny) {
		this.rateMoeny = rateMoeny;
	}

	public int getPerson() {
		return person;
	}

	public void setPerson(int person) {
		this.person = person;
	}
}

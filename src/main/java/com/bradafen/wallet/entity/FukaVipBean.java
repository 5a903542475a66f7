package com.bradafen.wallet.entity;

import java.io.Serializable;

/** VIP福卡升级(转入VIP卡)的支付信息 */
public class FukaVipBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String normalCardNo;// 转出的普通福卡
	private String vipCardNo;// 转入的VIP卡
	private boolean hasVipCard;// 是否已有VIP卡
	private String initialMoney;// 转入金额(分)
	private String serviceFee;// 服务费(分)
	private String totalAmount;// 合计(分)
	private String fate;// 费率(%)
	private String mianfeiText;// 免费说明
	private String payPassword;
	private String mobileMac;
	private String deviceFinger;

	public String getNormalCardNo() {
		return normalCardNo;
	}

	public void setNormalCardNo(String normalCardNo) {
		this.normalCardNo = normalCardNo;
	}

	public String getVipCardNo() {
		return vipCardNo;
	}

	public void setVipCardNo(String vipCardNo) {
		this.vipCardNo = vipCardNo;
	}

	public boolean isHasVipCard() {
		return hasVipCard;
	}

	public void setHasVipCard(boolean hasVipCard) {
		this.hasVipCard = hasVipCard;
	}

	public String getInitialMoney() {
		return initialMoney;
	}

	public void setInitialMoney(String initialMoney) {
		this.initialMoney = initialMoney;
	}

	public String getServiceFee() {
		return serviceFee;
	}

	public void setServiceFee(String serviceFee) {
		this.serviceFee = serviceFee;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getFate() {
		return fate;
	}

	public void setFate(String fate) {
		this.fate = fate;
	}

	public String getMianfeiText() {
		return mianfeiText;
	}

	public void setMianfeiText(String mianfeiText) {
		this.mianfeiText = mianfeiText;
	}

	public String getPayPassword() {
		return payPassword;
	}

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}

	public String getMobileMac() {
		return mobileMac;
	}

	public void setMobileMac(String mobileMac) {
		this.mobileMac = mobileMac;
	}

	public String getDeviceFinger() {
		return deviceFinger;
	}

	public void setDeviceFinger(String deviceFinger) {
		this.deviceFinger = deviceFinger;
	}
}

/*
 * Gathers a VIPFuka upgrade payment: the paying card outCardNo, the receiving card inCardNo,
 * payPassword, transAmount, actualAmount, riskCode, mobileNum, mobileMac and deviceFinger. Amounts
 * are kept as Strings, so this class does no rounding, scaling or numeric check and returns
 * whatever text was set. The class also does not relate transAmount to actualAmount.
 */
package com.bradafen.wallet.request.entity;

public class VIPFukaUpgradeReq extends RequestBaseEntity {

	/**
	 * 付款卡号
	 */
	private String outCardNo;
	
	/**
	 * 支付密码
	 */
	private String payPassword;
	
	/**
	 * 交易金额
	 */
	private String transAmount;
	
	/**
	 * 实际金额
	 */
	private String actualAmount;
	
	/**
	 * 风控码
	 */
	private String riskCode;
	
	/**
	 * 用户手机号
	 */
	private String mobileNum;
	
	/**
	 *需验证SMS电子口令时返回的一次性使用码
	 */
	private String mobileMac;
	
	/**
	 * 设备指纹
	 */
	private String deviceFinger;
	
	/**
	 * 转入卡号
	 */
	private String inCardNo;
	
	/**
	 * The parameters are named queryName and queryTag, yet they go to RequestBaseEntity in the
	 * same positions as reqCode and reqName in the other requests.
	 */
	public VIPFukaUpgradeReq(String queryName, String queryTag) {
		super(queryName, queryTag);
	}


	public String getActualAmount() {
		return actualAmount;
	}

	public String getDeviceFinger() {
		return deviceFinger;
	}


	public String getInCardNo() {
		return inCardNo;
	}


	public String getMobileMac() {
		return mobileMac;
	}


	public String getMobileNum() {
		return mobileNum;
	}


	public String getOutCardNo() {
		return outCardNo;
	}


	public String getPayPassword() {
		return payPassword;
	}


	public String getRiskCode() {
		return riskCode;
	}


	public String getTransAmount() {
		return transAmount;
	}


	public void setActualAmount(String actualAmount) {
		this.actualAmount = actualAmount;
	}

	public void setDeviceFinger(String deviceFinger) {
		this.deviceFinger = deviceFinger;
	}


	public void setInCardNo(String inCardNo) {
		this.inCardNo = inCardNo;
	}


	public void setMobileMac(String mobileMac) {
		this.mobileMac = mobileMac;
	}


	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}


	public void setOutCardNo(String outCardNo) {
		this.outCardNo = outCardNo;
	}


	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}


	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}


	public void setTransAmount(String transAmount) {
		this.transAmount = transAmount;
	}
	
	
}

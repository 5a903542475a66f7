/*
 * Collects what a forgotten-payment-password reset submits: realName, certNo, cardNo, mobileNum,
 * mobileMac, UserId, and two new-password strings, newPayPassWord and newPayPassWord1. The class
 * only stores these values and never compares the two new-password strings. The constructor
 * forwards the request code and name to RequestBaseEntity.
 */
package com.bradafen.wallet.request.entity;

/**
 * 忘记支付密码重置请求实体
 * @param realName 真实姓名
 * @param certNo 身份证号
 * @param cardNo 银行卡号
 * @param mobileNum 手机号码
 * @param mobileMac 验证电子口令后服务器返回的识别码
 * @param newPayPassWord 新交易密码
 */
public class UserResetPayPwdInfo extends RequestBaseEntity {

	private static final long serialVersionUID = 1L;
	private String cardNo;
	private String certNo;
	private String mobileMac;
	private String mobileNum;
	private String newPayPassWord;
	private String newPayPassWord1;
	private String realName;
	/**
	 * The field is spelled UserId, but its accessors are getUserId and setUserId, so code that
	 * reads fields directly sees UserId while code that goes through the accessors sees userId.
	 */
	private String UserId;
	
	public UserResetPayPwdInfo(String reqCode, String reqName) {
		super(reqCode, reqName);
	}
	
	public String getCardNo() {
		return cardNo;
	}
	public String getCertNo() {
		return certNo;
	}
	public String getMobileMac() {
		return mobileMac;
	}
	public String getMobileNum() {
		return mobileNum;
	}
	public String getNewPayPassWord() {
		return newPayPassWord;
	}
	public String getNewPayPassWord1() {
		return newPayPassWord1;
	}
	public String getRealName() {
		return realName;
	}
	public String getUserId() {
		return UserId;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}
	public void setMobileMac(String mobileMac) {
		this.mobileMac = mobileMac;
	}
	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}
	public void setNewPayPassWord(String newPayPassWord) {
		this.newPayPassWord = newPayPassWord;
	}
	public void setNewPayPassWord1(String newPayPassWord1) {
		this.newPayPassWord1 = newPayPassWord1;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	/**
	 * No this. is needed here because the parameter userId differs in case from the field UserId.
	 */
	public void setUserId(String userId) {
		UserId = userId;
	}
	
}

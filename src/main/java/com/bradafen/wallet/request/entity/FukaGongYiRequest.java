/*
 * Request for a charity donation paid from a card. It carries the user ID, mobile number, card
 * number, wallet password, amount, title and donation type, plus two device fields. The amount is
 * kept as a String, so this class does no numeric check. The class implements Serializable itself
 * and fixes serialVersionUID at 1L.
 */
package com.bradafen.wallet.request.entity;

import java.io.Serializable;

/**
 * 功能描述：【福卡-公益捐赠】http请求类
 */
public class FukaGongYiRequest extends RequestBaseEntity implements Serializable{

	private static final long serialVersionUID = 1L;

	public FukaGongYiRequest(String service, String tranName) {
		super(service, tranName);

	}

	private String userId;//用户id
	private String mobile;//手机号
	/**
	 * aftdeviceId and diveceFinger are two independent fields; setting one does not fill the
	 * other.
	 */
	private String aftdeviceId;// 设备指纹信息
	private String  cardNo;//银行卡号
	private String  payPassword;//钱包密码
	private String  payprice;//捐赠金额
	private String  title;//标题
	private String  type;//捐赠类型
	private String  diveceFinger;
	
	/**
	 * Returns the literal 1L, the same value as the serialVersionUID field, without reading that
	 * field.
	 */
	public static long getSerialversionuid() {
		return 1L;
	}
	public String getUserId() {
		return userId;
	}
	public String getMobile() {
		return mobile;
	}
	public String getAftdeviceId() {
		return aftdeviceId;
	}
	public String getCardNo() {
		return cardNo;
	}
	public String getPayPassword() {
		return payPassword;
	}
	public String getPayprice() {
		return payprice;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public String getDiveceFinger() {
		return diveceFinger;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setAftdeviceId(String aftdeviceId) {
		this.aftdeviceId = aftdeviceId;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}
	public void setPayprice(String payprice) {
		this.payprice = payprice;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setDiveceFinger(String diveceFinger) {
		this.diveceFinger = diveceFinger;
	}
	
	

}

/*
 * Holds the fields of a scan-to-pay request for the wallet, passing the service and transaction
 * name up to RequestBaseEntity. Callers fill the user, session, card, password, merchant,
 * terminal, amount and device fields through setters, with no validation or conversion. toString
 * reports only whether the card number and pay password are present, never their values.
 */
package com.bradafen.wallet.request.entity;

import java.io.Serializable;

/**
 * 功能描述：  【福卡-扫码 --   Wallet】客户端传上来信息后台编译后再传http请求类(付钱)
 */
public class FukaSaoMaRequest extends RequestBaseEntity implements Serializable {

	/**
	 * The only constructor, so the service and transaction name must be supplied when the object
	 * is created.
	 */
	public FukaSaoMaRequest(String service, String tranName) {
		super(service, tranName);
	}

	/**
	 * Explicit serialization version id; changing it breaks reading instances serialized under the
	 * old value.
	 */
	private static final long serialVersionUID = 1l;
	private String walletUserId;//用户Id
	private String sessionId;//sessionId
	private String cardNo;//银行卡号id
	private String payPwd;//支付密码
	private String type;//类型
	private String mrchno;//商户编号
	private String mrchUserId;//消费者id
	private String termcode;//终端编号
	/**
	 * A raw string with no numeric parsing or range check here.
	 */
	private String orderPrice;//消费金额
	private String aftdeviceId;// 设备指纹信息
	/**
	 * The accessors keep the same spelling, so the bean property name is diveceFinger.
	 */
	private String diveceFinger;  // 移动设备 =》 设备唯一识别码
	
	public String getDiveceFinger() {
		return diveceFinger;
	}

	public void setDiveceFinger(String diveceFinger) {
		this.diveceFinger = diveceFinger;
	}

	public String getAftdeviceId() {
		return aftdeviceId;
	}

	public void setAftdeviceId(String aftdeviceId) {
		this.aftdeviceId = aftdeviceId;
	}

	public String getWalletUserId() {
		return walletUserId;
	}

	public void setWalletUserId(String walletUserId) {
		this.walletUserId = walletUserId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getPayPwd() {
		return payPwd;
	}

	public void setPayPwd(String payPwd) {
		this.payPwd = payPwd;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMrchno() {
		return mrchno;
	}

	public void setMrchno(String mrchno) {
		this.mrchno = mrchno;
	}

	public String getMrchUserId() {
		return mrchUserId;
	}

	public void setMrchUserId(String mrchUserId) {
		this.mrchUserId = mrchUserId;
	}

	public String getTermcode() {
		return termcode;
	}

	public void setTermcode(String termcode) {
		this.termcode = termcode;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}
	
	/**
	 * A non-null cardNo prints as "****" and a non-null payPwd as "******", while a null one
	 * prints as null; for example, a card with no password set gives "cardNo=****, payPwd=null".
	 * aftdeviceId and diveceFinger are left out of the output.
	 */
	@Override
	public String toString() {
		return "FukaSaoMaRequest [walletUserId=" + walletUserId + ", cardNo=" + (cardNo == null ? null : "****") + ", sessionId=" + sessionId
				+ ", payPwd=" + (payPwd == null ? null : "******") + ", type=" + type + ", mrchno=" + mrchno + ", mrchUserId=" + mrchUserId
				+ ", termcode=" + termcode + ", orderPrice=" + orderPrice + "]";
	}
	
}

/*
 * Response object describing one card: its number, track and face data, amounts, recharge dates,
 * status string and four boolean flags, each exposed through a getter and a setter. All amount and
 * time values are kept as strings exactly as set, with no parsing or validation. toString prints
 * only a subset of the fields, so its text does not show every value the object holds.
 */
package com.bradafen.wallet.entity;

import com.bradafen.wallet.response.entity.ResponseBaseEntity;

public class CardDetailResponce extends ResponseBaseEntity {

	/**
	 * cardNo	卡号	                                                否
		trackStr	卡面信息	                                            否
		cardStyle	实体卡卡面类型（P1=标准版、P2=尊享版）	                否
		boundTime	开卡时间                                                是
		realNameAmount	可用金额	                                        否
		consumeTotalAmount	消费金额	                                否
		balance	状态（0已激活, 2冻结,3已锁定）	
		expired	有效期	
		cardFace	卡面图	
		qrCode	付款二维码	
		cv2		实体卡卡面验证码
		rechargeTotalAmount		实体卡充值金额
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every string field starts null and stays null unless its setter runs; none of them is
	 * checked or converted here.
	 */
	private String cardNo;
	private String trackStr;
	private String cardStyle;
	private String boundTime;
	private String consumeTotalAmount;
	private String rechargeTotalAmount;
	private String  balance;
	private String expired;
	private String  cardFace;
	private String qrCode;
	private String cv2;
	private String realNameAmount;
	private String balanceAmount;
	private String fukaCardIntegralAmount;
	private String jointlyCardIntegralAmount;
	/**
	 * lastRechargeTime and lastRechargeDate are separate strings, so setting one does not change
	 * the other.
	 */
	private String lastRechargeTime;
	private String lastRechargeDate;
	//是否是默认卡
	private boolean defaultCard;
	//是否是虚拟卡
	private boolean virtualCard;
	//是否是用户卡
	private boolean ownCard;
	//是否实名认证过
	private boolean registerName;
	
	
	public String getRealNameAmount() {
		return realNameAmount;
	}
	public void setRealNameAmount(String realNameAmount) {
		this.realNameAmount = realNameAmount;
	}
	/**
	 * balanceAmount, fukaCardIntegralAmount, jointlyCardIntegralAmount and realNameAmount share
	 * names with fields of CardDetailAmoundResponce, so values can be copied across field by
	 * field.
	 */
	public String getBalanceAmount() {
		return balanceAmount;
	}
	public void setBalanceAmount(String balanceAmount) {
		this.balanceAmount = balanceAmount;
	}
	public String getFukaCardIntegralAmount() {
		return fukaCardIntegralAmount;
	}
	public void setFukaCardIntegralAmount(String fukaCardIntegralAmount) {
		this.fukaCardIntegralAmount = fukaCardIntegralAmount;
	}
	public String getJointlyCardIntegralAmount() {
		return jointlyCardIntegralAmount;
	}
	public void setJointlyCardIntegralAmount(String jointlyCardIntegralAmount) {
		this.jointlyCardIntegralAmount = jointlyCardIntegralAmount;
	}
	public String getLastRechargeTime() {
		return lastRechargeTime;
	}
	public void setLastRechargeTime(String lastRechargeTime) {
		this.lastRechargeTime = lastRechargeTime;
	}
	public String getLastRechargeDate() {
		return lastRechargeDate;
	}
	public void setLastRechargeDate(String lastRechargeDate) {
		this.lastRechargeDate = lastRechargeDate;
	}
	
	public String getCardNo() {
		return cardNo;
	}
	public String getTrackStr() {
		return trackStr;
	}
	public String getCardStyle() {
		return cardStyle;
	}
	public String getBoundTime() {
		return boundTime;
	}
	public String getConsumeTotalAmount() {
		return consumeTotalAmount;
	}
	public String getRechargeTotalAmount() {
		return rechargeTotalAmount;
	}
	/**
	 * Returns the status string as set; its codes are not mapped or checked here, so any value
	 * passes through.
	 */
	public String getBalance() {
		return balance;
	}
	public String getExpired() {
		return expired;
	}
	public String getCardFace() {
		return cardFace;
	}
	public String getQrCode() {
		return qrCode;
	}
	/**
	 * Returns cv2 exactly as set; toString leaves it out, so it is seen only through this getter.
	 */
	public String getCv2() {
		return cv2;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setTrackStr(String trackStr) {
		this.trackStr = trackStr;
	}
	public void setCardStyle(String cardStyle) {
		this.cardStyle = cardStyle;
	}
	public void setBoundTime(String boundTime) {
		this.boundTime = boundTime;
	}
	public void setConsumeTotalAmount(String consumeTotalAmount) {
		this.consumeTotalAmount = consumeTotalAmount;
	}
	public void setRechargeTotalAmount(String rechargeTotalAmount) {
		this.rechargeTotalAmount = rechargeTotalAmount;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setExpired(String expired) {
		this.expired = expired;
	}
	public void setCardFace(String cardFace) {
		this.cardFace = cardFace;
	}
	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}
	public void setCv2(String cv2) {
		this.cv2 = cv2;
	}
	/**
	 * Prints realNameAmount, balance, balanceAmount, fukaCardIntegralAmount,
	 * jointlyCardIntegralAmount and cardNo only, each in single quotes. For example, with balance
	 * "0" and cardNo unset it yields balance='0' and cardNo='null'. The other fields, including
	 * trackStr, qrCode and cv2, never appear in the returned text.
	 */
	@Override
	public String toString() {
		return "CardDetailResponce{realNameAmount='" + realNameAmount
				+ "', balance='" + balance + "', balanceAmount='" + balanceAmount
				+ "', fukaCardIntegralAmount='" + fukaCardIntegralAmount
				+ "', jointlyCardIntegralAmount='" + jointlyCardIntegralAmount
				+ "', cardNo='" + cardNo + "'}";
	}
	/**
	 * The four boolean flags start false, so for an object whose setters never ran, isDefaultCard,
	 * isVirtualCard, isOwnCard and isRegisterName all return false.
	 */
	public boolean isDefaultCard() {
		return defaultCard;
	}
	public void setDefaultCard(boolean defaultCard) {
		this.defaultCard = defaultCard;
	}
	public boolean isVirtualCard() {
		return virtualCard;
	}
	public void setVirtualCard(boolean virtualCard) {
		this.virtualCard = virtualCard;
	}
	public boolean isOwnCard() {
		return ownCard;
	}
	public void setOwnCard(boolean ownCard) {
		this.ownCard = ownCard;
	}
	public boolean isRegisterName() {
		return registerName;
	}
	public void setRegisterName(boolean registerName) {
		this.registerName = registerName;
	}  
	    
	
}

/*
 * Holds one card's display and status data as a serializable bean, filled and read only through
 * plain getters and setters. Balance and the three point amounts are kept as text and are never
 * parsed, checked or converted here, so callers must parse them and handle null or non-numeric
 * values themselves. The four flags are primitive booleans, so any flag whose setter is never
 * called reads as false. No serialVersionUID is declared, so the JVM derives one from the class
 * shape, and adding or renaming a field changes it for instances serialized earlier.
 */
package com.bradafen.wallet.entity;

import java.io.Serializable;

/**富卡信息实体类**/
public class NewFuKa implements Serializable{
    
    /**
     * Kept as a String rather than a number, so a value such as "12.50" must be parsed by the
     * caller before any arithmetic, and null passes through unchanged.
     */
    private String balance; //余额
    private String bankName;//卡名称
    private String cardFrontImp;//卡正面图片地址
    private String cardNo;//卡号
    private String cardSmallImp;//卡小图地址
    private String cardType;//卡类型
    /**
     * A primitive boolean rather than Boolean, so "not set" cannot be told apart from false.
     */
    private boolean defaultCard;//是否默认卡
    /**
     * The three point amounts below are independent strings; nothing here adds them up or relates
     * them to balance.
     */
    private String fukaCardIntegralAmount;//富卡兑换返回的积分
    private String jointlyCardIntegralAmount;//联名卡兑换返回的积分
    private boolean ownCard;//是否本人卡
    private String realNameAmount;//实名卡升级返回的积分 
    /**
     * Like the other flags, this defaults to false until setRegisterNameCard is called.
     */
    private boolean registerNameCard;//是否记名卡
    private boolean virtualCard;//是否虚拟卡
	public String getBalance() {
		return balance;
	}
	public String getBankName() {
		return bankName;
	}
	public String getCardFrontImp() {
		return cardFrontImp;
	}
	public String getCardNo() {
		return cardNo;
	}
	public String getCardSmallImp() {
		return cardSmallImp;
	}
	public String getCardType() {
		return cardType;
	}
	public String getFukaCardIntegralAmount() {
		return fukaCardIntegralAmount;
	}
	public String getJointlyCardIntegralAmount() {
		return jointlyCardIntegralAmount;
	}
	public String getRealNameAmount() {
		return realNameAmount;
	}
	public boolean isDefaultCard() {
		return defaultCard;
	}
	public boolean isOwnCard() {
		return ownCard;
	}
	public boolean isRegisterNameCard() {
		return registerNameCard;
	}
	public boolean isVirtualCard() {
		return virtualCard;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setCardFrontImp(String cardFrontImp) {
		this.cardFrontImp = cardFrontImp;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setCardSmallImp(String cardSmallImp) {
		this.cardSmallImp = cardSmallImp;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public void setDefaultCard(boolean defaultCard) {
		this.defaultCard = defaultCard;
	}
	public void setFukaCardIntegralAmount(String fukaCardIntegralAmount) {
		this.fukaCardIntegralAmount = fukaCardIntegralAmount;
	}
	public void setJointlyCardIntegralAmount(String jointlyCardIntegralAmount) {
		this.jointlyCardIntegralAmount = jointlyCardIntegralAmount;
	}
	public void setOwnCard(boolean ownCard) {
		this.ownCard = ownCard;
	}
	public void setRealNameAmount(String realNameAmount) {
		this.realNameAmount = realNameAmount;
	}
	public void setRegisterNameCard(boolean registerNameCard) {
		this.registerNameCard = registerNameCard;
	}
	public void setVirtualCard(boolean virtualCard) {
		this.virtualCard = virtualCard;
	}
	@Override
	public String toString() {
		// String fields are wrapped in single quotes and booleans are not; for example, a bean
		// with only cardNo "123" set prints cardNo='123', balance='null' and defaultCard=false.
		// The card number and balance appear exactly as stored.
		return "NewFuKa{" +
				"balance='" + balance + '\'' +
				", bankName='" + bankName + '\'' +
				", cardFrontImp='" + cardFrontImp + '\'' +
				", cardNo='" + cardNo + '\'' +
				", cardSmallImp='" + cardSmallImp + '\'' +
				", cardType='" + cardType + '\'' +
				", defaultCard=" + defaultCard +
				", fukaCardIntegralAmount='" + fukaCardIntegralAmount + '\'' +
				", jointlyCardIntegralAmount='" + jointlyCardIntegralAmount + '\'' +
				", ownCard=" + ownCard +
				", realNameAmount='" + realNameAmount + '\'' +
				", registerNameCard=" + registerNameCard +
				", virtualCard=" + virtualCard +
				'}';
	}
}

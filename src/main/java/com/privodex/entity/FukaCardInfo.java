/*
 * Carries one card's display and status data, including ownership, registration, virtual-card and
 * default flags, a prompt message, a remark and an integer balance, as a Serializable bean. Every
 * field apart from serialVersionUID has a matching getter and setter with no validation, so any
 * caller can overwrite any field.
 */
package com.privodex.entity;

import java.io.Serializable;

public class FukaCardInfo implements Serializable {

	/**
	 * Changing this constant makes existing serialized instances of this class fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 9039906782498304454L;
	private String bankName;
	private String cardNo;
	/**
	 * The status is free text; the class places no restriction on its value.
	 */
	private String suportStatus;
	private boolean ownCard;
	private boolean registerNameCard;
	private String promptMsg;
	private boolean virtualCard;
	private String fukaVipRemark;
	/**
	 * Exposed as the JavaBeans property "select" through isSelect() and setSelect().
	 */
	private boolean isSelect;// 是否是用户选中的卡
	private boolean defaultCard;
	/**
	 * Starts at -1 instead of Java's default 0 and stays there until setBalance is called; as an
	 * int it holds whole units only.
	 */
	private int balance = -1;

	public int getBalance() {
		return balance;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getFukaVipRemark() {
		return fukaVipRemark;
	}

	public String getPromptMsg() {
		return promptMsg;
	}

	public String getSuportStatus() {
		return suportStatus;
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

	public boolean isSelect() {
		return isSelect;
	}

	public boolean isVirtualCard() {
		return virtualCard;
	}

	/**
	 * Negative or zero values are stored unchanged; no check is made.
	 */
	public void setBalance(int balance) {
		this.balance = balance;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setDefaultCard(boolean defaultCard) {
		this.defaultCard = defaultCard;
	}

	public void setFukaVipRemark(String fukaVipRemark) {
		this.fukaVipRemark = fukaVipRemark;
	}

	public void setOwnCard(boolean ownCard) {
		this.ownCard = ownCard;
	}

	public void setPromptMsg(String promptMsg) {
		this.promptMsg = promptMsg;
	}

	public void setRegisterNameCard(boolean registerNameCard) {
		this.registerNameCard = registerNameCard;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setSuportStatus(String suportStatus) {
		this.suportStatus = suportStatus;
	}

	public void setVirtualCard(boolean virtualCard) {
		this.virtualCard = virtualCard;
	}

}

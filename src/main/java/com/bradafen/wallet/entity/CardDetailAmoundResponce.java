/*
 * Response object holding a card's amounts and status as strings: realNameAmount, balanceAmount,
 * balance, fukaCardIntegralAmount and jointlyCardIntegralAmount, each with a getter and a setter.
 * It declares Serializable with a fixed serialVersionUID, and Java serialization checks that value
 * on read, so changing it makes instances serialized earlier fail to load.
 */
package com.bradafen.wallet.entity;

import com.bradafen.wallet.response.entity.ResponseBaseEntity;

import java.io.Serializable;

public class CardDetailAmoundResponce extends ResponseBaseEntity implements Serializable {

	/**
	 * realNameAmount String 否 可用金额
		balanceAmount String 否 结算额
		balance String 否 状态
		fukaCardIntegralAmount String 否 复卡积分
		jointlyCardIntegralAmount
	 */
	private static final long serialVersionUID = 1L;
	public String getJointlyCardIntegralAmount() {
		return jointlyCardIntegralAmount;
	}
	/**
	 * Amounts stay strings exactly as set, so a caller doing arithmetic must parse them first; any
	 * field never set reads as null.
	 */
	private String realNameAmount;
	private String balanceAmount;
	private String balance;
	private String fukaCardIntegralAmount;
	private String jointlyCardIntegralAmount;
	
	public String getBalance() {
		return balance;
	}
	public String getBalanceAmount() {
		return balanceAmount;
	}
	public String getFukaCardIntegralAmount() {
		return fukaCardIntegralAmount;
	}
	public String getRealNameAmount() {
		return realNameAmount;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setBalanceAmount(String balanceAmount) {
		this.balanceAmount = balanceAmount;
	}
	public void setFukaCardIntegralAmount(String fukaCardIntegralAmount) {
		this.fukaCardIntegralAmount = fukaCardIntegralAmount;
	}
	public void setJointlyCardIntegralAmount(String jointlyCardIntegralAmount) {
		this.jointlyCardIntegralAmount = jointlyCardIntegralAmount;
	}
	public void setRealNameAmount(String realNameAmount) {
		this.realNameAmount = realNameAmount;
	}
	
	

}

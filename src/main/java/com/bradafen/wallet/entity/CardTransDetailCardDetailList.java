/*
 * Holds one bill line of a card transaction page: batch, merchant, amount, reference, serial,
 * terminal, date and type, all as strings. It serves as the element type of the list in
 * CardTransDetailCardDetailResponce and implements Serializable.
 */
package com.bradafen.wallet.entity;

import java.io.Serializable;

public class CardTransDetailCardDetailList implements Serializable{
	
/**
 * amount	String	金额(单位：分)
	batchNo	String	批次号
	merchantNo	String	商户号
	merchantName	String	商户名称
	refNo	String	参考号
	serialNo	String	系统流水号
	terminalNo	String	终端ID
	terminalPos	String	实体终端ID
	transDate	String	交易日期
	transType	String	交易类型
 */
	private String batchNo;
	private String merchantNo;
  private String merchantName;
  /**
   * Held as text in fen, following the notes above; for example "1250" would mean 12.50 once
   * divided by 100, a step this class does not do.
   */
  private String amount;
  private String refNo;
  private String serialNo;
  private String terminalNo;
  private String terminalPos;
  private String transDate;
  private String transType;
  public String getAmount() {
	return amount;
}
  public String getBatchNo() {
	return batchNo;
}
  public String getMerchantName() {
	return merchantName;
  }
  public String getMerchantNo() {
	  return merchantNo;
  }
  public String getRefNo() {
	return refNo;
}
  public String getSerialNo() {
	return serialNo;
}
  public String getTerminalNo() {
	return terminalNo;
}
  public String getTerminalPos() {
	return terminalPos;
}
  public String getTransDate() {
	return transDate;
}
  public String getTransType() {
	return transType;
}
  public void setAmount(String amount) {
	this.amount = amount;
}
  public void setBatchNo(String batchNo) {
	this.batchNo = batchNo;
}
  public void setMerchantName(String merchantName) {
	this.merchantName = merchantName;
}
  public void setMerchantNo(String merchantNo) {
	this.merchantNo = merchantNo;
}
  public void setRefNo(String refNo) {
	this.refNo = refNo;
}
  public void setSerialNo(String serialNo) {
	this.serialNo = serialNo;
}
  public void setTerminalNo(String terminalNo) {
	this.terminalNo = terminalNo;
}
  public void setTerminalPos(String terminalPos) {
	this.terminalPos = terminalPos;
}
  public void setTransDate(String transDate) {
	this.transDate = transDate;
}
  public void setTransType(String transType) {
	this.transType = transType;
}
  /**
   * Lists all ten fields in declaration order, each in single quotes; an unset field prints as
   * 'null', for example refNo='null'. A new field appears here only if it is added to this
   * concatenation as well.
   */
  @Override
public String toString() {
	return "CardTransDetailCardDetailList{batchNo='" + batchNo + "', merchantNo='" + merchantNo + "', merchantName='"
			+ merchantName + "', amount='" + amount + "', refNo='" + refNo + "', serialNo='" + serialNo + "', terminalNo='"
			+ terminalNo + "', terminalPos='" + terminalPos + "', transDate='" + transDate + "', transType='" + transType
			+ "'}";
}
}

package com.bradafen.wallet.entity;

import java.io.Serializable;

/** 福卡: 卡列表(GetFKCardList/GetFKCardListFilter)返回的一张卡 */
public class FuKa implements Serializable {
	private static final long serialVersionUID = 1L;

	private String cardNo;// 卡号
	private String balance;// 余额
	private String bankName;// 卡名称
	private String cardType;// 卡类型
	private String cardFace;// 面值
	private String cardSmallImp;// 卡小图地址
	private String cardFrontImp;// 卡正面图片地址
	private boolean defaultCard;// 是否默认卡
	private boolean registerNameCard;// 是否记名卡
	private String suportStatus;// 支付支持状态 02:不支持
	private String promptMsg;// 不支持时的提示
	private String fukaVipRemark;// VIP福卡说明

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardFace() {
		return cardFace;
	}

	public void setCardFace(String cardFace) {
		this.cardFace = cardFace;
	}

	public String getCardSmallImp() {
		return cardSmallImp;
	}

	public String getCardFrontImp() {
		return cardFrontImp;
	}

	public boolean isDefaultCard() {
		return defaultCard;
	}

	public boolean isRegisterNameCard() {
		return registerNameCard;
	}

	public String getSuportStatus() {
		return suportStatus;
	}

	public String getPromptMsg() {
		return promptMsg;
	}

	public String getFukaVipRemark() {
		return fukaVipRemark;
	}
}

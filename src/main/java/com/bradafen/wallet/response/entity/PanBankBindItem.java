/*
 * Describes one bound bank card. It holds the card and bank identity, a default-account flag,
 * per-payment and daily limits, and a set of 0/1 flags that tell which extra inputs the card needs
 * (certificate, SMS code, CVN2, expiry, PIN, name, phone). Values are stored as set, with no
 * validation. Most flags are strings, while quickState and isSupport are ints. toString renders
 * the card fields as label=value text for logging.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/**
 * 用来存储银行卡信息
 */
public class PanBankBindItem implements Serializable{
    /**
     * Java serialization matches this value against the stored form, so changing it stops earlier
     * serialized cards from being read back.
     */
    private static final long serialVersionUID = 1L;
    private String cardNo;
	/* 账户账户类型.01-借记卡.02-存折.03-银行账户.04-信用卡
	 * 05-准贷记卡.06/07.虚拟账号.99其他 */
	private String accountType;
	/* 手机号 */
	private String mobile;
	/* 银行Logo url */
	private String iconURL;
	/* 是否默认账户.1-是 0-否 */
	private String defAccount;
	/* 信用卡有效期.YYMM */
	private String expireDate;
	/* 原始返回对象 */
	private String cacheId;
	/* 01-SDK 02-WAP */
	private String cardType;
	/* 绑卡银行简码 */
	private String bankNo;
	/* 卡唯一标识 */
	private String tractId;
	/* 绑卡银行名称 */
	private String bankName;
	/* 绑卡时最终发送的参数序列值 */
	private String sentFields;
	/* 绑卡预处理返回网关的参数值 */
	private String transFields;
	/* 绑定该卡每笔限额 */
	private String perCardAmount;
	/* 绑定该卡每天限额 */
	private String cardDayAmount;
	/* 绑定该卡每天次数限制 */
	private String cardDayCount;
	/* 显示限额的文本 */
	private String limitsDes;
	/* 快捷卡号状态.0无类型.1已知卡号.2推荐卡号.3验证卡号.4/5 */
	private int quickState;
	/* 是否需要证件号.0否.1是 */
	private String needCert;
	/* 是否需要证件类型和证件号.0否.1是 */
	private String needCertNo;
	/* 是否需要验证码.0否.1是	 */
	private String needSms;
	/* 是否需要CVN2.0否.1是 */
	private String needCVN2;
	/* 是否需要信用卡有限期.0否.1是 */
	private String needExpired;
	/* 是否需要短信密码.0否.1是 */
	private String needPin;
	/* 是否需要姓名.0否.1是 */
	private String needName;
	/* 是否需要手机号.0否.1是 */
	private String needPhone;
	/* 是否需要加检.0否.1是. */
	private String jointaccountType;
	/* 绑卡支持方式说明 */
	private String supportExplain;
	/* 该卡是否支持支付.0不支持.1支持 */
	private int isSupport;
	/**
	 * The boolean starts as false in every new instance. Its accessors, isClick and setClick,
	 * follow the boolean bean pattern for a property named click.
	 */
	private boolean isClick;
    public String getAccountType() {
		return accountType;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankNo() {
		return bankNo;
	}

	public String getCacheId() {
		return cacheId;
	}

	public String getCardDayAmount() {
		return cardDayAmount;
	}

	public String getCardDayCount() {
		return cardDayCount;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardType() {
		return cardType;
	}

	/**
	 * "1" marks the default account and "0" does not, so compare the value as a string. Null means
	 * the value was never supplied.
	 */
	public String getDefAccount() {
		return defAccount;
	}

	/**
	 * Per the field comment this is four characters, two for the year followed by two for the
	 * month. Nothing here checks the format or the length.
	 */
	public String getExpireDate() {
		return expireDate;
	}

	public String getIconURL() {
		return iconURL;
	}

	/**
	 * This is a primitive int, so a card that never had it set reads as 0, which the field comment
	 * defines as not supporting payment.
	 */
	public int getIsSupport() {
		return isSupport;
	}

	public String getJointaccountType() {
		return jointaccountType;
	}

	/**
	 * This display text is stored separately. Nothing here derives it from perCardAmount,
	 * cardDayAmount or cardDayCount.
	 */
	public String getLimitsDes() {
		return limitsDes;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNeedCVN2() {
		return needCVN2;
	}

	public String getNeedCert() {
		return needCert;
	}

	public String getNeedCertNo() {
		return needCertNo;
	}

	public String getNeedExpired() {
		return needExpired;
	}

	public String getNeedName() {
		return needName;
	}

	public String getNeedPhone() {
		return needPhone;
	}

	public String getNeedPin() {
		return needPin;
	}

	/**
	 * Each need* getter returns "0" or "1" as text, or null when the value was never set. A check
	 * such as "1".equals(getNeedSms()) treats null as not required.
	 */
	public String getNeedSms() {
		return needSms;
	}

	/**
	 * The limit is kept as text with no parsing, so any numeric comparison has to convert it
	 * first.
	 */
	public String getPerCardAmount() {
		return perCardAmount;
	}

	/**
	 * An unset value is 0, which the field comment lists as "no type".
	 */
	public int getQuickState() {
		return quickState;
	}

	/**
	 * Returned as opaque text. Nothing in this type splits or interprets the parameter sequence.
	 */
	public String getSentFields() {
		return sentFields;
	}

	public String getSupportExplain() {
		return supportExplain;
	}

	public String getTractId() {
		return tractId;
	}

	public String getTransFields() {
		return transFields;
	}

	public boolean isClick() {
		return isClick;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public void setCacheId(String cacheId) {
		this.cacheId = cacheId;
	}

	public void setCardDayAmount(String cardDayAmount) {
		this.cardDayAmount = cardDayAmount;
	}

	public void setCardDayCount(String cardDayCount) {
		this.cardDayCount = cardDayCount;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setClick(boolean isClick) {
		this.isClick = isClick;
	}

	public void setDefAccount(String defAccount) {
		this.defAccount = defAccount;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public void setIconURL(String iconURL) {
		this.iconURL = iconURL;
	}

	public void setIsSupport(int isSupport) {
		this.isSupport = isSupport;
	}

	public void setJointaccountType(String jointaccountType) {
		this.jointaccountType = jointaccountType;
	}

	public void setLimitsDes(String limitsDes) {
		this.limitsDes = limitsDes;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNeedCVN2(String needCVN2) {
		this.needCVN2 = needCVN2;
	}

	public void setNeedCert(String needCert) {
		this.needCert = needCert;
	}

	public void setNeedCertNo(String needCertNo) {
		this.needCertNo = needCertNo;
	}

	public void setNeedExpired(String needExpired) {
		this.needExpired = needExpired;
	}

	public void setNeedName(String needName) {
		this.needName = needName;
	}

	public void setNeedPhone(String needPhone) {
		this.needPhone = needPhone;
	}

	public void setNeedPin(String needPin) {
		this.needPin = needPin;
	}

	public void setNeedSms(String needSms) {
		this.needSms = needSms;
	}

	public void setPerCardAmount(String perCardAmount) {
		this.perCardAmount = perCardAmount;
	}

	public void setQuickState(int quickState) {
		this.quickState = quickState;
	}

	public void setSentFields(String sentFields) {
		this.sentFields = sentFields;
	}

	public void setSupportExplain(String supportExplain) {
		this.supportExplain = supportExplain;
	}

	public void setTractId(String tractId) {
		this.tractId = tractId;
	}

	public void setTransFields(String transFields) {
		this.transFields = transFields;
	}

	@Override
	public String toString() {
		// Lists the fields from cardNo through needPhone in declaration order. It is a plain
		// concatenation, so a null field prints as null.
		return "PanBankBindItem [cardNo=" + cardNo + ", accountType=" + accountType + ", mobile=" + mobile
				+ ", iconURL=" + iconURL + ", defAccount=" + defAccount + ", expireDate=" + expireDate + ", cacheId="
				+ cacheId + ", cardType=" + cardType + ", bankNo=" + bankNo + ", tractId=" + tractId + ", bankName="
				+ bankName + ", sentFields=" + sentFields + ", transFields=" + transFields + ", perCardAmount="
				+ perCardAmount + ", cardDayAmount=" + cardDayAmount + ", cardDayCount=" + cardDayCount + ", limitsDes="
				+ limitsDes + ", needCert=" + needCert + ", needCertNo=" + needCertNo + ", needSms=" + needSms
				+ ", needCVN2=" + needCVN2 + ", needExpired=" + needExpired + ", needPin=" + needPin + ", needName="
				+ needName + ", needPhone=" + needPhone + "]";
	}

}

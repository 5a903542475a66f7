/*
 * Plain data holder for one card record with fifteen fields, each exposed through a getter and a
 * setter with no validation. Every numeric field uses a boxed type, so any field left unset is
 * null, and unboxing it into a primitive throws NullPointerException. Both time fields are kept as
 * strings, so no date parsing or format check happens in this class.
 */
package com.bradafen.wallet.entity;

/**
 * CardInfo
 */
public class FCWalletCardInfo {

	/**
	 * The only Long field; the other id fields such as userId and buyUserId are Integer, so values
	 * do not pass between them without conversion.
	 */
	private Long id;

	private String cardNo;

	/**
	 * Integer with no unit or scale applied in this class; callers decide how it maps to an
	 * amount.
	 */
	private Integer cardMoney;

	private Integer cardType;

	private Integer registered;

	/**
	 * Flag-like values such as this one are Integer rather than boolean, so they can hold null or
	 * any integer, and callers must compare the values themselves.
	 */
	private Integer isBinding;

	private Integer isDefault;

	private Integer giftUserId;

	private Integer giftStatus;

	private String giftTime;

	private Integer userId;

	private Integer buyUserId;

	private String buyTime;

	private Integer buyNo;

	private Integer memoryPsd;

	public Integer getBuyNo() {
		return buyNo;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public Integer getBuyUserId() {
		return buyUserId;
	}

	public Integer getCardMoney() {
		return cardMoney;
	}

	public String getCardNo() {
		return cardNo;
	}

	public Integer getCardType() {
		return cardType;
	}

	public Integer getGiftStatus() {
		return giftStatus;
	}

	public String getGiftTime() {
		return giftTime;
	}

	public Integer getGiftUserId() {
		return giftUserId;
	}

	public Long getId() {
		return id;
	}

	public Integer getIsBinding() {
		return isBinding;
	}

	public Integer getIsDefault() {
		return isDefault;
	}

	public Integer getMemoryPsd() {
		return memoryPsd;
	}

	public Integer getRegistered() {
		return registered;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setBuyNo(Integer buyNo) {
		this.buyNo = buyNo;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

	public void setBuyUserId(Integer buyUserId) {
		this.buyUserId = buyUserId;
	}

	public void setCardMoney(Integer cardMoney) {
		this.cardMoney = cardMoney;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardType(Integer cardType) {
		this.cardType = cardType;
	}

	public void setGiftStatus(Integer giftStatus) {
		this.giftStatus = giftStatus;
	}

	public void setGiftTime(String giftTime) {
		this.giftTime = giftTime;
	}

	public void setGiftUserId(Integer giftUserId) {
		this.giftUserId = giftUserId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsBinding(Integer isBinding) {
		this.isBinding = isBinding;
	}

	public void setIsDefault(Integer isDefault) {
		this.isDefault = isDefault;
	}

	public void setMemoryPsd(Integer memoryPsd) {
		this.memoryPsd = memoryPsd;
	}

	public void setRegistered(Integer registered) {
		this.registered = registered;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	 * Labels the output CardInfo rather than the class name and prints null for unset fields, so
	 * the text suits logs, not parsing back.
	 */
	@Override
	public String toString() {
		return "CardInfo [id=" + id + ", cardNo=" + cardNo + ", cardMoney=" + cardMoney + ", cardType=" + cardType
				+ ", registered=" + registered + ", isBinding=" + isBinding + ", isDefault=" + isDefault
				+ ", giftUserId=" + giftUserId + ", giftStatus=" + giftStatus + ", giftTime=" + giftTime + ", userId="
				+ userId + ", buyUserId=" + buyUserId + ", buyTime=" + buyTime + ", buyNo=" + buyNo + ", memoryPsd="
				+ memoryPsd + "]";
	}
}

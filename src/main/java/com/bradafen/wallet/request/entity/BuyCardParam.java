/*
 * Serializable holder of state for a card-purchase flow, carried between screens as a Bundle
 * extra. FKPurReceiver, for one, fills isPerson, flags 5 and rounded amounts before putting it in
 * a Bundle. It groups amounts kept as text, int flags and indices, four fp strings, booleans for
 * the flow's state, and nested response objects. Every member is a plain getter/setter pair with
 * no logic. Because it travels by Java serialization, any nested NewPayOrder, MrchUserDetailDto,
 * PosRequest, QueryCardBinResponse or PanBankBindItem that is set must itself be Serializable, or
 * serialization fails.
 */
package com.bradafen.wallet.request.entity;

import com.bradafen.wallet.response.entity.MrchUserDetailDto;
import com.bradafen.wallet.response.entity.PanBankBindItem;
import com.bradafen.wallet.response.entity.QueryCardBinResponse;

import java.io.Serializable;

public class BuyCardParam implements Serializable{
	private static final long serialVersionUID = 1L;

	private String yufuCardType;

	private String cardStyleId;

	/**
	 * When filled by FKPurReceiver this holds a whole number as text; e.g. 12.5 arrives as "13".
	 */
	private String merchantOrderAmt;
	
	private int returnIndex;// 返回哪个页面索引
	
	private String fromTag;
	
	private String fukaCardIntegralAmount;
	
	private String jointlyCardIntegralAmount;
	
	private String fukaCardType;
	
	private String fukaNo;
	
	/**
	 * FKPurReceiver sets this to 5, the same value it sends as the separate "tags" extra.
	 */
	private int flags;

	private int position;

	/**
	 * FKPurReceiver puts "buycard" under a Bundle key named "qufens" and does not set this field.
	 */
	private  String qufens;

	private boolean isBuyCard;

	private  String fpTitle;
	public String getFpTitle() {
		return fpTitle;
	}
	public void setFpTitle(String fpTitle) {
		this.fpTitle = fpTitle;
	}
	public String getFpContent() {
		return fpContent;
	}
	public void setFpContent(String fpContent) {
		this.fpContent = fpContent;
	}
	public String getFpPostAddress() {
		return fpPostAddress;
	}
	public void setFpPostAddress(String fpPostAddress) {
		this.fpPostAddress = fpPostAddress;
	}
	public String getFpRemark() {
		return fpRemark;
	}
	public void setFpRemark(String fpRemark) {
		this.fpRemark = fpRemark;
	}

	private  String fpContent;

	private  String fpPostAddress;

	private  String fpRemark;
	private String payType;
	private boolean chooseType;
	/**
	 * The accessors drop the "is" prefix (isSuccess/setSuccess), so property-based lookups see
	 * "success" while the field itself stays isSuccess; isBag and isBuyCard follow the same
	 * pattern.
	 */
	private boolean isSuccess;

	public boolean isChooseType() {
		return chooseType;
	}
	public void setChooseType(boolean chooseType) {
		this.chooseType = chooseType;
	}
	public boolean isSuccess() {
		return isSuccess;
	}
	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	private NewPayOrder payYFCards;

	public NewPayOrder getPayYFCards() {
		return payYFCards;
	}
	public void setPayYFCards(NewPayOrder payYFCards) {
		this.payYFCards = payYFCards;
	}

	/**
	 * isPerson is an int, not a boolean; FKPurReceiver copies the "person" extra into it, which
	 * falls back to 0 when the extra is absent.
	 */
	private int isPerson;

	public int getIsPerson() {
		return isPerson;
	}
	public void setIsPerson(int isPerson) {
		this.isPerson = isPerson;
	}

	private boolean isBag;

	/**
	 * Despite its name, this field holds a MrchUserDetailDto object, not a string.
	 */
	private MrchUserDetailDto sessionId;

	public MrchUserDetailDto getSessionId() {
		return sessionId;
	}
	public void setSessionId(MrchUserDetailDto sessionId) {
		this.sessionId = sessionId;
	}

	private PosRequest posRequest;

	public PosRequest getPosRequest() {
		return posRequest;
	}
	public void setPosRequest(PosRequest posRequest) {
		this.posRequest = posRequest;
	}


	/**
	 * balance is declared further down, which Java permits because field order inside a class does
	 * not affect method bodies.
	 */
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}

	private QueryCardBinResponse binResponse;

	public QueryCardBinResponse getBinResponse() {
		return binResponse;
	}
	public void setBinResponse(QueryCardBinResponse binResponse) {
		this.binResponse = binResponse;
	}

	private PanBankBindItem bankBindItem;

	public PanBankBindItem getBankBindItem() {
		return bankBindItem;
	}
	public void setBankBindItem(PanBankBindItem bankBindItem) {
		this.bankBindItem = bankBindItem;
	}


	private String cardNo;

	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	private String cacheId;



	public String getCacheId() {
		return cacheId;
	}
	public void setCacheId(String cacheId) {
		this.cacheId = cacheId;
	}

	/**
	 * balance is kept as text, unlike serviceCharge and tradeAmount, which are ints.
	 */
	private String  balance;

	/**
	 * Both accessors and HtmlCallEtcBuy's setter use the spelling rateMoeny; FKPurReceiver stores
	 * a rounded rate here, e.g. "0" from 0.4.
	 */
	private String  rateMoeny;

	public String getRateMoeny() {
		return rateMoeny;
	}

	public void setRateMoeny(String rateMoeny) {
		this.rateMoeny = rateMoeny;
	}

	private int serviceCharge;  //服务费

	private String realNameAmount; //实名卡金额

	public String getRealNameAmount() {
		return realNameAmount;
	}
	public void setRealNameAmount(String realNameAmount) {
		this.realNameAmount = realNameAmount;
	}

	public int getServiceCharge() {
		return serviceCharge;
	}
	public void setServiceCharge(int serviceCharge) {
		this.serviceCharge = serviceCharge;
	}

	public int getTradeAmount() {
		return tradeAmount;
	}
	public void setTradeAmount(int tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	private int tradeAmount;//交易金额

	private boolean isRealNameCard;

	/**
	 * Unlike the other booleans, this getter keeps "Is" in its name, so property-based lookups see
	 * "isRealNameCard".
	 */
	public boolean getIsRealNameCard() {
		return isRealNameCard;
	}
	public void setIsRealNameCard(boolean isRealNameCard) {
		this.isRealNameCard = isRealNameCard;
	}

	public boolean isBag() {
		return isBag;
	}
	public void setBag(boolean isBag) {
		this.isBag = isBag;
	}

	public boolean isBuyCard() {
		return isBuyCard;
	}
	public void setBuyCard(boolean isBuyCard) {
		this.isBuyCard = isBuyCard;
	}
	public String getQufens() {
		return qufens;
	}
	public void setQufens(String qufens) {
		this.qufens = qufens;
	}
	public String getCardStyleId() {
		return cardStyleId;
	}
	public void setCardStyleId(String cardStyleId) {
		this.cardStyleId = cardStyleId;
	}
	public String getMerchantOrderAmt() {
		return merchantOrderAmt;
	}
	public void setMerchantOrderAmt(String merchantOrderAmt) {
		this.merchantOrderAmt = merchantOrderAmt;
	}
	public int getReturnIndex() {
		return returnIndex;
	}
	public void setReturnIndex(int returnIndex) {
		this.returnIndex = returnIndex;
	}
	public String getFromTag() {
		return fromTag;
	}
	public void setFromTag(String fromTag) {
		this.fromTag = fromTag;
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
	public String getFukaCardType() {
		return fukaCardType;
	}
	public void setFukaCardType(String fukaCardType) {
		this.fukaCardType = fukaCardType;
	}
	public String getFukaNo() {
		return fukaNo;
	}
	public void setFukaNo(String fukaNo) {
		this.fukaNo = fukaNo;
	}
	public int getFlags() {
		return flags;
	}
	public void setFlags(int flags) {
		this.flags = flags;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public String getYufuCardType() {
		return yufuCardType;
	}
	public void setYufuCardType(String yufuCardType) {
		this.yufuCardType = yufuCardType;
	}
	/**
	 * Leaves out fukaCardIntegralAmount, jointlyCardIntegralAmount, fukaCardType, isBag,
	 * rateMoeny, serviceCharge, realNameAmount, tradeAmount and isRealNameCard. Nested objects
	 * print through their own toString, or as "null" when unset.
	 */
	@Override
	public String toString() {
		return "BuyCardParam [yufuCardType=" + yufuCardType + ", cardStyleId="
				+ cardStyleId + ", merchantOrderAmt=" + merchantOrderAmt
				+ ", returnIndex=" + returnIndex + ", fromTag=" + fromTag
				+ ", fukaNo=" + fukaNo + ", flags=" + flags + ", position="
				+ position + ", qufens=" + qufens + ", isBuyCard=" + isBuyCard
				+ ", fpTitle=" + fpTitle + ", fpContent=" + fpContent
				+ ", fpPostAddress=" + fpPostAddress + ", fpRemark=" + fpRemark
				+ ", payType=" + payType + ", chooseType=" + chooseType
				+ ", isSuccess=" + isSuccess + ", payYFCards=" + payYFCards
				+ ", isPerson=" + isPerson + ", sessionId=" + sessionId
				+ ", posRequest=" + posRequest + ", binResponse=" + binResponse
				+ ", bankBindItem=" + bankBindItem + ", cardNo=" + cardNo
				+ ", cacheId=" + cacheId + ", balance=" + balance + "]";
	}
	
	

}

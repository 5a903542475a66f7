/*
 * Carries the state of one card purchase as a mutable, serializable bean. It holds the card type
 * and face style, order amount, invoice details, payment type and flags, plus objects from other
 * modules such as the pay order, POS request, card BIN lookup and bound bank item. Every data
 * field is private and is read or written through a plain getter and setter with no checks or
 * derived values, so whatever one caller sets is exactly what a later caller reads. toString
 * gathers most fields into one line for logging.
 */
package com.bradafen.purchase.entity.req;

import com.bradafen.purchase.entity.rsp.MrchUserDetailDto;
import com.bradafen.wallet.response.entity.PanBankBindItem;
import com.bradafen.wallet.response.entity.QueryCardBinResponse;

import java.io.Serializable;

public class BuyCardParam implements Serializable {
    /**
     * Fixed at 1 so serialized instances stay readable after class changes that keep this value;
     * changing it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String yufuCardType;        //卡种
    private String cardStyleId;         //卡面样式ID
    /**
     * The amount is kept as text rather than a number, so parsing and formatting are left to the
     * code that sets and reads it.
     */
    private String merchantOrderAmt;    //订单金额
    /**
     * Like the other int and boolean fields, this starts at 0 (false for booleans) when never set,
     * so a reader cannot tell an unset value from a real zero.
     */
    private int returnIndex;            //返回项序号
    private int position;

    private String fromTag;             // 按钮标志
    private String fukaNo;              // 套餐编号
    private int flags;
    private String qufens;
    private boolean isBuyCard;

    private String fpTitle;         // 发票抬头
    private String fpContent;
    private String fpPostAddress;   // 寄送地址
    private String fpRemark;        // 寄送地址备注
    private String payType;
    private boolean chooseType;     //新老结算标识
    private boolean isSuccess;

    /**
     * The setter stores the caller's NewPayOrder reference itself, so later changes made to that
     * object are visible through this bean.
     */
    private NewPayOrder payYFCards; // 预付卡
    /**
     * An int rather than a boolean, so it can hold more than two values; it reads 0 until set.
     */
    private int isPerson;
    /**
     * Despite its name this holds a MrchUserDetailDto object, not a string.
     */
    private MrchUserDetailDto sessionId;
    private PosRequest posRequest;
    private QueryCardBinResponse binResponse;
    private PanBankBindItem bankBindItem;
    private String cardNo;                  //卡号
    private String cacheId;
    private String balance;

    private boolean isRealNameCard;

    /**
     * Leaves every reference field null and every primitive at its default; callers fill the bean
     * through setters afterwards.
     */
    public BuyCardParam() {
    }

    /**
     * These accessors drop the is prefix (isBuyCard/setBuyCard, and likewise
     * isSuccess/setSuccess), so bean introspection sees the properties buyCard and success, while
     * the isRealNameCard pair below keeps the prefix in the property name.
     */
    public boolean isBuyCard() {
        return isBuyCard;
    }

    public void setBuyCard(boolean isBuyCard) {
        this.isBuyCard = isBuyCard;
    }

    public boolean isChooseType() {
        return chooseType;
    }

    public void setChooseType(boolean chooseType) {
        this.chooseType = chooseType;
    }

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

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public NewPayOrder getPayYFCards() {
        return payYFCards;
    }

    public void setPayYFCards(NewPayOrder payYFCards) {
        this.payYFCards = payYFCards;
    }

    public int getIsPerson() {
        return isPerson;
    }

    public void setIsPerson(int isPerson) {
        this.isPerson = isPerson;
    }

    public MrchUserDetailDto getSessionId() {
        return sessionId;
    }

    public void setSessionId(MrchUserDetailDto sessionId) {
        this.sessionId = sessionId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getQufens() {
        return qufens;
    }

    public void setQufens(String qufens) {
        this.qufens = qufens;
    }

    public PosRequest getPosRequest() {
        return posRequest;
    }

    public void setPosRequest(PosRequest posRequest) {
        this.posRequest = posRequest;
    }

    public QueryCardBinResponse getBinResponse() {
        return binResponse;
    }

    public void setBinResponse(QueryCardBinResponse binResponse) {
        this.binResponse = binResponse;
    }

    public PanBankBindItem getBankBindItem() {
        return bankBindItem;
    }

    public void setBankBindItem(PanBankBindItem bankBindItem) {
        this.bankBindItem = bankBindItem;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCacheId() {
        return cacheId;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * A get-style name on a primitive boolean, so bean introspection treats this as the property
     * isRealNameCard rather than realNameCard.
     */
    public boolean getIsRealNameCard() {
        return isRealNameCard;
    }

    public void setIsRealNameCard(boolean isRealNameCard) {
        this.isRealNameCard = isRealNameCard;
    }

    /**
     * The text is concatenated by hand, so a newly added field does not show up until it is added
     * here; isRealNameCard is currently not part of it, and null references print as null.
     */
    @Override
    public String toString() {
        return "BuyCardParam [yufuCardType=" + yufuCardType + ", cardStyleId=" + cardStyleId + ", merchantOrderAmt=" + merchantOrderAmt
                + ", returnIndex=" + returnIndex + ", fromTag=" + fromTag + ", fukaNo=" + fukaNo + ", flags=" + flags + ", position=" + position
                + ", qufens=" + qufens + ", isBuyCard=" + isBuyCard + ", fpTitle=" + fpTitle + ", fpContent=" + fpContent
                + ", fpPostAddress=" + fpPostAddress + ", fpRemark=" + fpRemark + ", payType=" + payType + ", chooseType=" + chooseType
                + ", isSuccess=" + isSuccess + ", payYFCards=" + payYFCards + ", isPerson=" + isPerson + ", sessionId=" + sessionId
                + ", posRequest=" + posRequest + ", binResponse=" + binResponse + ", bankBindItem=" + bankBindItem
                + ", cardNo=" + cardNo + ", cacheId=" + cacheId + ", balance=" + balance + "]";
    }


}

/*
 * Request carrying a card number, merchant abbreviation, business type and cache ID as strings on
 * top of RequestBaseEntity, whose two constructor arguments are passed through unchanged.
 */
package com.bradafen.wallet.request.entity;

public class QueryCardBinrRequest extends RequestBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 卡号后六位
     */
    private String cardNo;

    /**
     * 商家简称
     */
    private String merNo;
    /**
     * 业务类型
     */
    private String busType;
    /**
     * 缓存id
     */
    private String cacheId;

    public QueryCardBinrRequest(String code, String name) {
        super(code, name);
    }

    /**
     * Returns the literal 1L rather than reading serialVersionUID, so the two must be changed
     * together.
     */
    public static long getSerialVersionUID() {
        return 1L;
    }

    public String getBusType() {
        return busType;
    }

    public String getCacheId() {
        return cacheId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getMerNo() {
        return merNo;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    /**
     * Stored as given; nothing here checks the six-digit length the field comment describes.
     */
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }
}

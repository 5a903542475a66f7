/*
 * Plain holder for a payment result that neither derives from ResponseBean nor is Serializable. It
 * holds amount and price, order and merchant details, response code and description, times as
 * text, an int tags value and a device address. Each field has a plain getter and setter with no
 * checks.
 */
package com.bradafen.yufunfc_uim.model.bean.responseBean;

public class PaymentResultResponse {

    /**
     * 添加发送蓝牙信息
     */
    private String mSelectedDevAddr;

    /**
     * amt and orderPrice are separate text fields; nothing here relates, parses or converts them.
     */
    public String getAmt() {
        return amt;
    }

    public String getApplication() {
        return application;
    }

    /**
     * createTime and orderTime are Strings, so no date parsing or time zone handling happens here.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getEtcOrderId() {
        return etcOrderId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMerName() {
        return merName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayParentId() {
        return payParentId;
    }

    /**
     * respCode and respDesc are stored as received; this class does not decide success from them.
     */
    public String getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public String getStyle() {
        return style;
    }

    /**
     * tags is the only int field, so it reads 0, not null, when never set, and that looks the same
     * as a real 0.
     */
    public int getTags() {
        return tags;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Accessor names keep the field's lower-case m after get and set.
     */
    public String getmSelectedDevAddr() {
        return mSelectedDevAddr;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEtcOrderId(String etcOrderId) {
        this.etcOrderId = etcOrderId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPayParentId(String payParentId) {
        this.payParentId = payParentId;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTags(int tags) {
        this.tags = tags;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setmSelectedDevAddr(String mSelectedDevAddr) {
        this.mSelectedDevAddr = mSelectedDevAddr;
    }

    /**
     * Fields declared after the accessors still compile, because Java resolves field names across
     * the whole class body.
     */
    private String amt;
    private String respCode;
    private int tags;
    private String orderTime;
    private String respDesc;
    private String style;
    private String merName;
    private String orderNo;
    private String version;
    private String orderPrice;
    private String etcOrderId;
    private String memberId;
    private String createTime;
    private String application;
    private String type;
    /**
     * payParentId, like the rest, is null until its setter runs.
     */
    private String payParentId;
}

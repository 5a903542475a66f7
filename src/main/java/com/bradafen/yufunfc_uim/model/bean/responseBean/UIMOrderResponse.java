/*
 * Plain holder for an order reply that does not derive from ResponseBean. It holds application,
 * order number and date, merchant, phone, user, response code and description, and an int
 * totalMoney. Each field has a plain getter and setter with no checks.
 */
package com.bradafen.yufunfc_uim.model.bean.responseBean;

public class UIMOrderResponse{

    private String application;
    /**
     * makeOrderDate is text, with no parsing or format check.
     */
    private String makeOrderDate;
    private String merchantId;
    private String orderNo;
    private String phoneNum;
    /**
     * respCode and respDesc are stored as given; nothing here decides success from them.
     */
    private String respCode;
    private String respDesc;
    /**
     * totalMoney is an int, unlike the text amounts in the other beans. It reads 0 when never set,
     * so callers showing it must convert it themselves.
     */
    private int totalMoney;
    private String userId;

    public String getMakeOrderDate() {
        return makeOrderDate;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public String getUserId() {
        return userId;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setMakeOrderDate(String makeOrderDate) {
        this.makeOrderDate = makeOrderDate;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Holds every input of an order payment signing call: bank and card details, credit-card check
 * values, device and network data, order identity and price, payment credentials and SMS
 * verification. The constructor passes the merchant and user IDs to the base entity. All other
 * state is written through setters, and this class has no getters.
 */
package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

public class PayOrderSignRequest extends RequestBaseEntity {

    private String bankAccount;             // 企业银行卡下必填
    /**
     * bankAccountType is a string, so the codes go in as the text "0" or "1", not as numbers.
     */
    private String bankAccountType;         // 企业银行卡下必填  0 对公, 1 对私
    private String bankNo;                  // 支付方式为银行卡支付 ocpay,csb,easypay_u,easypay时此项必填(该参数取值为渠道对应银行编码)
    private String cacheId;                 // 支付方式为银行卡支付时必填(该参数为获取银行卡列表的第三方交易号)
    private String cardNo2Cost;             // 扣款卡必填
    private String cvn2;                    // 信用卡必填
    private String deviceFinger;            // SDK环境变量	设备指纹
    private String expired;                 // 信用卡必填
    private String ip;                      // 请求支付用户的 IP
    private String localOrderId;            // 订单号
    private String makeOrderDate;           // 请求交易到商家
    /**
     * This merchantId is stored apart from the merchantId constructor argument, which goes to the
     * base entity. It stays null unless setMerchantId is also called.
     */
    private String merchantId;              // 电商账号(eg test)
    private String orderId;                 // 订单id
    private String payPassword;             // 支付密码
    /**
     * Being an int, payPrice holds whole units only: casting 99.90 to int gives 99, so any
     * fraction is gone before it is stored. An unset price reads as 0.
     */
    private int payPrice;                   // 订单总价RMB (断言截取int)
    private String payType;                 // 支付方式
    private String phone;                   // 用户手机号
    private String sessionId;               // 请求接口返回的
    private String smsCode;                 // 验证码
    private String tractId;
    /**
     * Like merchantId, userId is not filled by the constructor and stays null until setUserId
     * runs.
     */
    private String userId;                  // 云帆账号
    private String userName;                // 电商用户名

    public PayOrderSignRequest(String merchantId, String userId) {
        super(merchantId, userId);
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankAccountType(String bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void setCardNo2Cost(String cardNo2Cost) {
        this.cardNo2Cost = cardNo2Cost;
    }

    public void setCvn2(String cvn2) {
        this.cvn2 = cvn2;
    }

    public void setDeviceFinger(String deviceFinger) {
        this.deviceFinger = deviceFinger;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLocalOrderId(String localOrderId) {
        this.localOrderId = localOrderId;
    }

    public void setMakeOrderDate(String makeOrderDate) {
        this.makeOrderDate = makeOrderDate;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setTractId(String tractId) {
        this.tractId = tractId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

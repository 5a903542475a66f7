package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

/**
 * 指定支付方式下单：校验支付密码并登记资金到账银行卡（PayGenerat.Req）
 */
public class PayGenerate extends RequestBaseEntity {

    private String orderNo;  // 订单号
    private String accountType;  // 卡类型
    private String bankName;  // 银行名称
    private String bankNo;  // 银行号
    private String cardNo;  // 卡号
    private String pwd;  // 支付密码
    private String userId;  // 用户账号

    public PayGenerate(String merchantID, String userID) {
        super(merchantID, userID);
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

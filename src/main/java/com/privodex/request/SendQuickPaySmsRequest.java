/*
 * Carries the card, bank, reserved phone, card type, tractId and amount for sending a
 * quick-payment SMS code. Fields start null, or 0 for transAmt, and are filled only through
 * setters, after the constructor hands the merchant and user IDs to the base entity.
 */
package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

/**
 *
 * 快捷支付 发送验证码
 */
public class SendQuickPaySmsRequest extends RequestBaseEntity {

    private String userId;          // 云帆用户账号

    private String cardNo;          // 卡号

    private String bankNo;          // 银行号

    private String phone;           // 银行预留手机号

    private String cardType;        // 卡类型

    private String tractId;         // 短信验证码接口返回

    /**
     * As an int, transAmt fits only whole units, and an unset amount reads as 0 rather than null.
     */
    private int transAmt;           // 交易金额

    public SendQuickPaySmsRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTractId(String tractId) {
        this.tractId = tractId;
    }

    public void setTransAmt(int transAmt) {
        this.transAmt = transAmt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

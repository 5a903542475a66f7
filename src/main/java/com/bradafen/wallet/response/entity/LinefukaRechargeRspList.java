package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/**
 * 购买通用 卡封装的类
 *
 */
public class LinefukaRechargeRspList implements Serializable {

    private static final long serialVersionUID = 1L;
    private String amountMoney; // 充值成功金额
    private String cardNo; // 充值卡号
    private String Description; // 充值结果描述
    private String resultCode; // 充值结果返回码

    /**
     * @return the amountMoney
     */
    public String getAmountMoney() {
        return amountMoney;
    }

    /**
     * @return the cardNo
     */
    public String getCardNo() {
        return cardNo;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return Description;
    }

    /**
     * @return the resultCode
     */
    public String getResultCode() {
        return resultCode;
    }

    /**
     * @param amountMoney the amountMoney to set
     */
    public void setAmountMoney(String amountMoney) {
        this.amountMoney = amountMoney;
    }

    /**
     * @param cardNo the cardNo to set
     */
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        Description = description;
    }

    /**
     * @param resultCode the resultCode to set
     */
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

}

/*
 * Repayment request naming the credit card to pay, the debit card to pay from, the amount and an
 * order number, plus a password field. All of these are public and stay null until the caller sets
 * them after construction.
 */
package com.bratenix.paltform.credit.sdk.bean.req;

import com.bratenix.paltform.credit.sdk.bean.RequestBean;

public class UpRepay extends RequestBean {
    /**
     * 订单号
     */
    public String orderNo;
    /**
     * 信用卡账号
     */
    public String creditCardNo;

    /**
     * 信用卡银行名称
     */
    public String creditCardName;
    /**
     * 借记卡账号
     */
    public String cashCardNo;
    /**
     * 借记卡银行名称
     */
    public String cashCardName;
    /**
     * 还款金额 单位：分
     */
    public String txnAmt;
    /**
     * 3DES加密 密码
     */
    public String payPassWord;

    public UpRepay(String application, String terminalPhysicalNo) {
        super(application, terminalPhysicalNo);
    }
}

/*
 * Holds one repayment record: the credit and debit cards involved, amount, times, order and query
 * identifiers, result message, bank details, and an int status where 0 means success. A record can
 * be built from individual values or copied from another record, and toString renders every field
 * as name=value pairs.
 */
package com.bratenix.paltform.credit.sdk.bean;

import java.io.Serializable;

/**
 * 还款记录
 */
public class UpRepayRecordItem implements Serializable {
    /**
     * 信用卡卡号
     */
    public String creditCardNo;
    /**
     * 信用卡银行
     */
    public String creditCardName;
    /**
     * 借记卡卡号
     */
    public String cashCardNo;
    /**
     * 借记卡银行
     */
    public String cashCardName;

    /**
     * 交易金额
     */
    public String txnAmt;
    /**
     * 交易时间
     */
    public String txnTime;
    /**
     * 订单号
     */
    public String orderId;
    /**
     * 查询号
     */
    public String queryId;
    /**
     * 清算日期(还款日)
     */
    public String settleDate;
    /**
     * 还款消息
     */
    public String respMsg;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 图片url
     */
    public String iconUrl;
    /**
     * 是否成功，成功：0，其它失败
     */
    public int repayStatus;
    /**
     * 银行编号
     */
    public String bankNo;
    /**
     * 银行描述
     */
    public String accDes;

    /**
     * Copy constructor that copies each field from bean one by one; String fields end up sharing
     * the same references as the source.
     */
    public UpRepayRecordItem(UpRepayRecordItem bean) {
        // A null source yields an item with all String fields null and repayStatus 0, the same
        // value the status field uses for success.
        if (bean == null) {
            return;
        }
        this.creditCardNo = bean.creditCardNo;
        this.creditCardName = bean.creditCardName;
        this.cashCardNo = bean.cashCardNo;
        this.cashCardName = bean.cashCardName;
        this.txnAmt = bean.txnAmt;
        this.txnTime = bean.txnTime;
        this.orderId = bean.orderId;
        this.queryId = bean.queryId;
        this.settleDate = bean.settleDate;
        this.respMsg = bean.respMsg;
        this.createTime = bean.createTime;
        this.iconUrl = bean.iconUrl;
        this.bankNo = bean.bankNo;
        this.accDes = bean.accDes;
        this.repayStatus = bean.repayStatus;
    }

    /**
     * Assigns each argument to the field of the same name. Argument order differs from field
     * order: here repayStatus comes last, after bankNo and accDes, while the fields declare it
     * before them, so check positions when calling.
     */
    public UpRepayRecordItem(String creditCardNo, String creditCardName, String cashCardNo, String cashCardName, String txnAmt,
                             String txnTime, String orderId, String queryId, String settleDate, String respMsg, String createTime,
                             String iconUrl, String bankNo, String accDes, int repayStatus) {
        this.creditCardNo = creditCardNo;
        this.creditCardName = creditCardName;
        this.cashCardNo = cashCardNo;
        this.cashCardName = cashCardName;
        this.txnAmt = txnAmt;
        this.txnTime = txnTime;
        this.orderId = orderId;
        this.queryId = queryId;
        this.settleDate = settleDate;
        this.respMsg = respMsg;
        this.createTime = createTime;
        this.iconUrl = iconUrl;
        this.bankNo = bankNo;
        this.accDes = accDes;
        this.repayStatus = repayStatus;
    }

    /**
     * repayStatus is printed without quotes because it is an int; a null String field prints as
     * the text null inside its quotes.
     */
    @Override
    public String toString() {
        return "UpRepayRecordItem{" +
                "creditCardNo='" + creditCardNo + '\'' +
                ", creditCardName='" + creditCardName + '\'' +
                ", cashCardNo='" + cashCardNo + '\'' +
                ", cashCardName='" + cashCardName + '\'' +
                ", txnAmt='" + txnAmt + '\'' +
                ", txnTime='" + txnTime + '\'' +
                ", orderId='" + orderId + '\'' +
                ", queryId='" + queryId + '\'' +
                ", settleDate='" + settleDate + '\'' +
                ", respMsg='" + respMsg + '\'' +
                ", createTime='" + createTime + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", repayStatus=" + repayStatus +
                ", bankNo='" + bankNo + '\'' +
                ", accDes='" + accDes + '\'' +
                '}';
    }
}

package com.bratenix.paltform.credit.sdk.bean.rsp;

import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;

public class UpRepayRsp extends ResponseBase {
    /**
     * 信用卡账号(脱敏)
     */
    public String creditCardNo;

    /**
     * 信用卡银行名称
     */
    public String creditCardName;
    /**
     * 借记卡账号(脱敏)
     */
    public String cashCardNo;
    /**
     * 借记卡银行名称
     */
    public String cashCardName;

    /**
     * 交易金额 分 100
     */
    public String txnAmt;
    /**
     * 交易受理流水号 订单查询申请是必要字段
     */
    public String orderId;
    /**
     * 交易查询流水号 订单查询，退款是必要字段
     */
    public String queryId;
    /**
     * 交易时间 格式：时分秒
     */
    public String txnTime;
    /**
     * 银行名称（中文）
     */
    public String accDes;
    /**
     * 还款发起状态
     * <p>
     * <p>
     * NORMAL_REPAY_SUCCESS(0), //终态-发起成功，(交易金额和手续费等未被商户核对)
     * <p>
     * <p>
     * NORMAL_REPAY_CONFIRM(91), //终态-还款成功，需被商户核对订单数据再使用
     * <p>
     * <p>
     * NORMAL_REPAY_FAILED(99), //终态-还款失败
     * <p>
     * <p>
     * NORMAL_REPAY_UNKNOWN(999), //终态-还款结果不明(客户端应向服务器查询本次订单结果)
     */
    public int repayStatus;
}

package com.bratenix.paltform.credit.sdk.bean.rsp;

import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;

public class UpRepayCardInfoRsp extends ResponseBase {

	/** 记录标示 */
	public String id;
	/** 银行名称 */
	public String bankName;
	/** 进账方式(天) */
	public String entryTime;
	/** 是否实时到账 1--实时0--不实时 */
	public String entryType;
	/** 最高金额 单位分 */
	public String highest;
	/** 最低金额 单位分 */
	public String lowest;
	/** 背景图片地址 */
	public String staticURL;
	/**
	 * 交易日期
	 */
	public String txnTime;
	/** 本月还款笔数 */
	public int monthCount;
	/** 快捷还款金额 单位分 */
	public String txnAmt;
	/** 订单号 */
	public String orderNo;

}

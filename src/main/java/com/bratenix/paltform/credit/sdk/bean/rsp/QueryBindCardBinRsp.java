/*
 * Response giving the card type, bank code and bank name for a queried card, beyond ResponseBase.
 */
package com.bratenix.paltform.credit.sdk.bean.rsp;

import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;

public class QueryBindCardBinRsp extends ResponseBase {

	/**
	 * 卡类型 借记卡：2 信用卡：3
	 */
	public String cardType;
	/** 银行代码 */
	public String bankNo;
	/** 银行名称 */
	public String bankName;

}

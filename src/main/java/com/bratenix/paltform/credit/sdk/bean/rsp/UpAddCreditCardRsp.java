/*
 * Response carrying a card number, bank name and bank number as public fields over ResponseBase.
 */
package com.bratenix.paltform.credit.sdk.bean.rsp;

import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;

public class UpAddCreditCardRsp extends ResponseBase {
	/** 卡  号*/
	public String accNo;
	/** 银行名称*/
	public String bankName;
	/** 银行号*/
	public String bankNo;
	
}

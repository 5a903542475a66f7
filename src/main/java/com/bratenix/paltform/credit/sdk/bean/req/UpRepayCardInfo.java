/*
 * Card query request; accNo and bankNo are optional public fields the caller may set after
 * construction to narrow the lookup.
 */
package com.bratenix.paltform.credit.sdk.bean.req;

import com.bratenix.paltform.credit.sdk.bean.RequestBean;

public class UpRepayCardInfo extends RequestBean {
	/** 卡号或银行编号，如果设置该值则查询指定卡片信息 */
	public String accNo;
	public String bankNo;

	public UpRepayCardInfo(String application, String terminalPhysicalNo) {
		super(application,terminalPhysicalNo);
	}
}

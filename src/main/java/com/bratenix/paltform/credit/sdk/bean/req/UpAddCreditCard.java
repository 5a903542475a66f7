/*
 * Request adding the user's name and a card number as public fields the caller fills after
 * construction; base fields come from RequestBean.
 */
package com.bratenix.paltform.credit.sdk.bean.req;

import com.bratenix.paltform.credit.sdk.bean.RequestBean;

public class UpAddCreditCard extends RequestBean {
	/** 用户真实姓名 */
	public String userName;
	/** 卡号 */
	public String accNo;

	public UpAddCreditCard(String application, String terminalPhysicalNo) {
		super(application,terminalPhysicalNo);
	}
}

/*
 * Request identifying a card by its number in a public field, assigned after the RequestBean
 * constructor runs.
 */
package com.bratenix.paltform.credit.sdk.bean.req;

import com.bratenix.paltform.credit.sdk.bean.RequestBean;

public class UpDelCreditCard extends RequestBean {
	/** 卡号 */
	public String accNo;

	public UpDelCreditCard(String application, String terminalPhysicalNo) {
		super(application,terminalPhysicalNo);
	}
}

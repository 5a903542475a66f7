/*
 * Request naming one card by number through a public field; everything else is the shared
 * RequestBean data.
 */
package com.bratenix.paltform.credit.sdk.bean.req;

import com.bratenix.paltform.credit.sdk.bean.RequestBean;

public class UpDelRepayCard extends RequestBean {
	/** 卡号 */
	public String accNo;

	public UpDelRepayCard(String application, String terminalPhysicalNo) {
		super(application,terminalPhysicalNo);
	}
}

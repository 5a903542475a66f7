/*
 * Request adding a single public card number field that the caller sets after construction.
 */
package com.bratenix.paltform.credit.sdk.bean.req;

import com.bratenix.paltform.credit.sdk.bean.RequestBean;

public class UpRepayOpen extends RequestBean {
	public String accNo;
	public UpRepayOpen(String application, String terminalPhysicalNo) {
		super(application, terminalPhysicalNo);
	}

}

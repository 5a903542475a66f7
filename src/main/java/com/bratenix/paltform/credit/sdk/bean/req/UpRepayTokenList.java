/*
 * Request adding nothing to RequestBean; its constructor hands both arguments to the base
 * constructor.
 */
package com.bratenix.paltform.credit.sdk.bean.req;

import com.bratenix.paltform.credit.sdk.bean.RequestBean;

public class UpRepayTokenList extends RequestBean {

	public UpRepayTokenList(String application, String terminalPhysicalNo) {
		super(application, terminalPhysicalNo);
	}

}

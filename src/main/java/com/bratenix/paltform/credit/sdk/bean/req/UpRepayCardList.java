/*
 * Request with no fields of its own, built entirely from the two RequestBean constructor arguments
 * and defaults.
 */
package com.bratenix.paltform.credit.sdk.bean.req;

import com.bratenix.paltform.credit.sdk.bean.RequestBean;

public class UpRepayCardList extends RequestBean {

	public UpRepayCardList(String application, String terminalPhysicalNo) {
		super(application, terminalPhysicalNo);
	}

}

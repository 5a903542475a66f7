/*
 * Request with only the shared RequestBean fields; the constructor passes both arguments through
 * unchanged.
 */
package com.bratenix.paltform.credit.sdk.bean.req;

import com.bratenix.paltform.credit.sdk.bean.RequestBean;

public class UpRepaySupportList extends RequestBean {
	public UpRepaySupportList(String application, String terminalPhysicalNo) {
		super(application, terminalPhysicalNo);
	}
}

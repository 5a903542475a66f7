/*
 * Request carrying only the shared RequestBean fields; the constructor forwards both arguments
 * unchanged.
 */
package com.bratenix.paltform.credit.sdk.bean.req;

import com.bratenix.paltform.credit.sdk.bean.RequestBean;

public class GetAuthRealName extends RequestBean {

	public GetAuthRealName(String application, String terminalPhysicalNo) {
		super(application, terminalPhysicalNo);
	}
}

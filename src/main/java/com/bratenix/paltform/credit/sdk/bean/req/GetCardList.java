/*
 * Request with no fields of its own; both constructor arguments go straight to RequestBean.
 */
package com.bratenix.paltform.credit.sdk.bean.req;

import com.bratenix.paltform.credit.sdk.bean.RequestBean;

public class GetCardList extends RequestBean {

	public GetCardList(String application,String terminalPhysicalNo) {
		super(application,terminalPhysicalNo);
	}
}

/*
 * Request adding one public card number field, set by the caller after construction; other fields
 * come from RequestBean.
 */
package com.bratenix.paltform.credit.sdk.bean.req;

import com.bratenix.paltform.credit.sdk.bean.RequestBean;

public class QueryBindCardBin extends RequestBean {

	/**卡号*/
	public String cardNo;
	
	public QueryBindCardBin(String application,String terminalPhysicalNo) {
		super(application,terminalPhysicalNo);
	}
}

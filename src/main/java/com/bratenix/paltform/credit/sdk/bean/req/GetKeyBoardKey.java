/*
 * Request that adds nothing to RequestBean; its constructor passes both arguments to the base
 * constructor.
 */
package com.bratenix.paltform.credit.sdk.bean.req;

import com.bratenix.paltform.credit.sdk.bean.RequestBean;

public class GetKeyBoardKey extends RequestBean {

	public GetKeyBoardKey(String application,String terminalPhysicalNo) {
		super(application,terminalPhysicalNo);
	}
}

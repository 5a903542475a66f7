/*
 * Request carrying a real name and ID number, both public and left null until the caller assigns
 * them after construction.
 */
package com.bratenix.paltform.credit.sdk.bean.req;

import com.bratenix.paltform.credit.sdk.bean.RequestBean;

public class ToAuthRealName extends RequestBean {

	/**真实姓名(将使用SDK内置密钥进行加密)*/
	public String realName;
	/**身份证号(将使用SDK内置密钥进行加密)*/
	public String idCardNo;
	public ToAuthRealName(String application,String terminalPhysicalNo) {
		super(application,terminalPhysicalNo);
	}
}

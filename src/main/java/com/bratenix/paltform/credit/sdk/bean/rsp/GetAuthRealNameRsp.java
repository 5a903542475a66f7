/*
 * Response adding a customer name, certificate type and certificate number to the ResponseBase
 * fields.
 */
package com.bratenix.paltform.credit.sdk.bean.rsp;

import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;

public class GetAuthRealNameRsp extends ResponseBase {
	/**真实姓名 解密后显示*/
	public String customName;
	/**证件类型*/
	public String certType;
	/**证件号码 解密后显示*/
	public String certNo;
}

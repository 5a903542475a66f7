/*
 * Response type that adds no fields to ResponseBase.
 */
package com.bratenix.paltform.credit.sdk.bean.rsp;

import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;

public class GetKeyboardRsp extends ResponseBase {
	
}

/*
 * Response holding a public list of UpRepayCardListItem objects, one per card, in addition to the
 * ResponseBase fields.
 */
package com.bratenix.paltform.credit.sdk.bean.rsp;

import com.bratenix.paltform.credit.sdk.bean.UpRepayCardListItem;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;

import java.util.List;

public class UpRepayCardListRsp extends ResponseBase {
	/** 卡列表 [{@link UpRepayCardListItem（单个卡对象）}]*/
	public List<UpRepayCardListItem> list;
}

/*
 * Response carrying a public list of UpRepayTokenListItem objects, one per bound card, alongside
 * the ResponseBase fields.
 */
package com.bratenix.paltform.credit.sdk.bean.rsp;

import com.bratenix.paltform.credit.sdk.bean.UpRepayTokenListItem;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;

import java.util.List;

public class UpRepayTokenListRsp extends ResponseBase {
	/** 绑卡列表 [{@link UpRepayTokenListItem（单个卡对象）}] */
	public List<UpRepayTokenListItem> list;
}

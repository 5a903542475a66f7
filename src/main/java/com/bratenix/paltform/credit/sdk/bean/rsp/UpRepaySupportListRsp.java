/*
 * Response holding a public list of UpRepaySupportListItem entries, a type resolved from this same
 * package since it is not imported.
 */
package com.bratenix.paltform.credit.sdk.bean.rsp;

import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;

import java.util.List;

public class UpRepaySupportListRsp extends ResponseBase {
	/**
	 * 支持列表[{@link UpRepaySupportListItem(单个支持银行对象)}]
	 */
	public List<UpRepaySupportListItem> list;

}

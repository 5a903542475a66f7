/*
 * Paged response: totalCount and totalPage describe the whole result set, while list holds the
 * UpRepayRecordItem entries of the returned page.
 */
package com.bratenix.paltform.credit.sdk.bean.rsp;

import com.bratenix.paltform.credit.sdk.bean.UpRepayRecordItem;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;

import java.util.List;

public class UpRepayRecordRsp extends ResponseBase {
	/** 总记录数 */
	public int totalCount;
	/** 总页数 */
	public int totalPage;
	/** 记录列表[{@link  UpRepayRecordItem(单条记录对象)}] */
	public List<UpRepayRecordItem> list;
}

/*
 * Paged request for repayment records; pageSize and pageNum are ints that stay 0 unless the caller
 * assigns them.
 */
package com.bratenix.paltform.credit.sdk.bean.req;

import com.bratenix.paltform.credit.sdk.bean.RequestBean;

public class UpRepayRecord extends RequestBean {
	/** 分页 每页记录数 */
	public int pageSize;
	/** 分页 页码 */
	public int pageNum;

	public UpRepayRecord(String application, String terminalPhysicalNo) {
		super(application, terminalPhysicalNo);
	}
}

package com.bradafen.etcsdk.response;

import com.bradafen.common.bean.ResponseBean;

/**
 * 充值记录分页查询; data 为 EtcQueryEtcRechargeRecordData 数组的json
 */
public class EtcQueryEtcRechargeRecordResponse extends ResponseBean {
	private static final long serialVersionUID = 1L;

	String data;
	String totalCount;

	public String getData() {
		return data;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
}

package com.bradafen.etcsdk.response;

import com.bradafen.common.bean.ResponseBean;

/**
 * 查询过的ETC卡号记录; data 为 EtcQueryEtcCardRecordData 数组的json
 */
public class EtcQueryEtcCardRecordResponse extends ResponseBean {
	private static final long serialVersionUID = 1L;

	String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}

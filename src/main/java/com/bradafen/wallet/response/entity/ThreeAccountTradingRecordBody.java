package com.bradafen.wallet.response.entity;

import java.io.Serializable;
import java.util.List;

/** 信福卡交易明细的一页 */
public class ThreeAccountTradingRecordBody implements Serializable {
	private static final long serialVersionUID = 1L;

	private int totalCount;
	private List<ThreeAccountTradingRecordItem> transDtl;

	public int getTotalCount() {
		return totalCount;
	}

	public List<ThreeAccountTradingRecordItem> getTransDtl() {
		return transDtl;
	}
}

package com.bradafen.wallet.response.entity;

import java.io.Serializable;
import java.util.List;

/** 信福卡充值订单的一页 */
public class ThreeAccountRechargeRecordBody implements Serializable {
	private static final long serialVersionUID = 1L;

	private int totalCount;
	private List<ThreeAccountRechargeRecordItem> transDtl;

	public int getTotalCount() {
		return totalCount;
	}

	public List<ThreeAccountRechargeRecordItem> getTransDtl() {
		return transDtl;
	}
}

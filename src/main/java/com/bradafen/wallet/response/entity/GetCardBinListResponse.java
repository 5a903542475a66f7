/*
 * Carries a list of CardBinChildRsp entries.
 */
package com.bradafen.wallet.response.entity;

import java.util.List;

public class GetCardBinListResponse extends ResponseBaseEntity {
	/**
	 * Package-private, so classes in this package can read or replace it without going through the
	 * accessors.
	 */
	List<CardBinChildRsp> binChildRsps;

	public List<CardBinChildRsp> getBinChildRsps() {
		return binChildRsps;
	}

	public void setBinChildRsps(List<CardBinChildRsp> binChildRsps) {
		this.binChildRsps = binChildRsps;
	}
}

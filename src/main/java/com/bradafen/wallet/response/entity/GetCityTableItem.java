package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/** 城市/区县表的一项 */
public class GetCityTableItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String node;// 名称

	public String getId() {
		return id;
	}

	public String getNode() {
		return node;
	}
}

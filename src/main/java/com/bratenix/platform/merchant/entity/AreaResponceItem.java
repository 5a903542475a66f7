package com.bratenix.platform.merchant.entity;

import java.io.Serializable;

/**
 *类名称：AreaResponceItem
 *类描述：商圈（区域）条目
 */
public class AreaResponceItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String areaId;
	private String areaName;

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}

package com.bradafen.wallet.response.entity;

import java.util.List;

/**
 * List<LifeDetailQueryRsp>转为list
 *
 */
public class LifeDetailQueryListRsp extends ResponseBaseEntity {

	private static final long serialVersionUID = 1L;
	private List<LifeDetailQueryRsp> lifeDetailQueryRsp;
	private int totalRecordCount;

	/**
	 * @return the lifeDetailQueryRsp
	 */
	public List<LifeDetailQueryRsp> getLifeDetailQueryRsp() {
		return lifeDetailQueryRsp;
	}

	/**
	 * @return the totalRecordCount
	 */
	public int getTotalRecordCount() {
		return totalRecordCount;
	}

	/**
	 * @param lifeDetailQueryRsp
	 *            the lifeDetailQueryRsp to set
	 */
	public void setLifeDetailQueryRsp(List<LifeDetailQueryRsp> lifeDetailQueryRsp) {
		this.lifeDetailQueryRsp = lifeDetailQueryRsp;
	}

	/**
	 * @param totalRecordCount
	 *            the totalRecordCount to set
	 */
	public void setTotalRecordCount(int totalRecordCount) {
		this.totalRecordCount = totalRecordCount;
	}

}

/*
 * Wraps the list of CompanyQueryRsp entries returned by a company query.
 */
package com.bradafen.wallet.response.entity;

import java.util.List;

/**
 * 公司查询返回list
 */
public class CompanyQueryListRsp extends ResponseBaseEntity{

	private static final long serialVersionUID = 1L;

	private List<CompanyQueryRsp> companyQueryRsp;

	public List<CompanyQueryRsp> getCompanyQueryRsp() {
		return companyQueryRsp;
	}

	public void setCompanyQueryRsp(List<CompanyQueryRsp> companyQueryRsp) {
		this.companyQueryRsp = companyQueryRsp;
	}

	/**
	 * Prints only the list. CompanyQueryRsp does not override toString, so each entry shows as a
	 * class name and hash code.
	 */
	@Override
	public String toString() {
		return "CompanyQueryListRsp [companyQueryRsp=" + companyQueryRsp + "]";
	}
	
	
}

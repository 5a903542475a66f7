package com.bradafen.wallet.request.entity;

/** 返佣金(奖励/推荐关系)明细查询请求(QuerySalesInfo) */
public class FanYongJinRequest extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	private String userId;
	private String type;// bonus:奖励 relation:推荐关系
	private String startDate;// yyyy-MM-dd
	private String endDate;// yyyy-MM-dd
	private int pageNo;
	private int pageSize;

	public FanYongJinRequest(String terminalPhysicalNo, String application) {
		super(terminalPhysicalNo, application);
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}

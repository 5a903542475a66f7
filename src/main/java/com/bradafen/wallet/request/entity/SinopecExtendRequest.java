package com.bradafen.wallet.request.entity;

/** 推荐注册用户查询请求(SinopecExtend) */
public class SinopecExtendRequest extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	private String userId;
	private String phone;
	private int currentPage;
	private String startDate;
	private String endDate;

	public SinopecExtendRequest(String terminalPhysicalNo, String application) {
		super(terminalPhysicalNo, application);
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}

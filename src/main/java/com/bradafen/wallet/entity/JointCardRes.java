package com.bradafen.wallet.entity;

import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.utils.AppConstants;

/** 联名卡申请状态查询请求 */
public class JointCardRes extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	private String userId;
	private String mobile;

	public JointCardRes() {
		super(AppConstants.REQUEST_VERSION, "QueryJointCardStatus.Req");
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}

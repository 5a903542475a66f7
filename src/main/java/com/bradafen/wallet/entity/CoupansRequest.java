/*
 * Request object for the "QueryCouponUser.Req" call, carrying the user id, merchant number, status
 * and useRequired as strings.
 */
package com.bradafen.wallet.entity;

import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.utils.AppConstants;

public class CoupansRequest extends  RequestBaseEntity{

	
/**
 * UserId	用户ID	是

MerNo	商户号	否

Status	卡券状态(1.可用 2.全部（包括已失效）	是

UseRequired	是否验证卡券使用期限(1.有效期内的  非1.所有未使用的)
 */
	private static final long serialVersionUID = 1L;
	/**
	 * Only a no-argument constructor exists, so each field stays null until its setter runs;
	 * status and useRequired hold their codes as text and are not checked here.
	 */
	private String userId;
	private String merNo;
	private String status;
	private String useRequired;
	public CoupansRequest() {
		super(AppConstants.REQUEST_VERSION, "QueryCouponUser.Req");
	}
	
	public String getMerNo() {
		return merNo;
	}
	public String getStatus() {
		return status;
	}
	public String getUseRequired() {
		return useRequired;
	}
	public String getUserId() {
		return userId;
	}
	public void setMerNo(String merNo) {
		this.merNo = merNo;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUseRequired(String useRequired) {
		this.useRequired = useRequired;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	

}

package com.bradafen.wallet.entity;

import com.bradafen.wallet.response.entity.ResponseBaseEntity;

/** 联名卡申请状态返回: 决定打开哪个联名卡H5页 */
public class JointCardWebResponce extends ResponseBaseEntity {
	private static final long serialVersionUID = 1L;

	private String orderNo;
	private String encryptionStr;
	private String status;// 0:未申请 1:选ETC权益 2:选一卡通权益 3:选福分权益
	private String rightType;// 权益等级 1001:金卡, 其它:白金卡

	public String getOrderNo() {
		return orderNo;
	}

	public String getEncryptionStr() {
		return encryptionStr;
	}

	public String getStatus() {
		return status;
	}

	public String getRightType() {
		return rightType;
	}
}

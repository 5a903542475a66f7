package com.bradafen.wallet.response.entity;

/** 修改支付密码返回 */
public class UserUpdPayPwdResponce extends ResponseBaseEntity {
	private static final long serialVersionUID = 1L;
}

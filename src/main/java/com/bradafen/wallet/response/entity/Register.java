package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/** 一个经我推荐注册的用户 */
public class Register implements Serializable {
	private static final long serialVersionUID = 1L;

	private String subPhone;// 手机号(已掩码)
	private String registerTime;// yyyy-MM-dd HH:mm:ss

	public String getSubPhone() {
		return subPhone;
	}

	public String getRegisterTime() {
		return registerTime;
	}
}

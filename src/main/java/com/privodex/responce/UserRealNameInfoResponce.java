/*
 * Holds a person's certificate number, certificate type and real name as strings, read only
 * through getters.
 */
package com.privodex.responce;

import com.privodex.utils.ResponceBaseEntity;

public class UserRealNameInfoResponce extends ResponceBaseEntity {

	// 证件号
	private String certNo;
	// 证件类型
	private String certType;
	// 真实姓名
	private String customName;

	public String getCertNo() {
		return certNo;
	}

	public String getCertType() {
		return certType;
	}

	public String getCustomName() {
		return customName;
	}
}

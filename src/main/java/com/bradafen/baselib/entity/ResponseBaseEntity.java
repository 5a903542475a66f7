/*
 * Holds the response code, its description, applocation and version shared by responses, and
 * subclasses such as KeyBoardKeyResponce add their own fields. It is a plain Serializable bean
 * with one getter and setter per field.
 */
package com.bradafen.baselib.entity;

import java.io.Serializable;

/**
 * 响应报文公共部分
 *
 */
public class ResponseBaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String respCode;// 返回码应答码

	private String respDesc;// 返回码说明

	private String applocation;// 区分开户/绑核->1  or 基本信息维护->2

	private String version;

	public String getApplocation() {
		return applocation;
	}

	public String getRespCode() {
		return respCode;
	}

	public String getRespDesc() {
		return respDesc;
	}

	public String getVersion() {
		return version;
	}

	public void setApplocation(String applocation) {
		this.applocation = applocation;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		// Only respCode and respDesc appear in the text; applocation and version are left out.
		return "ResponseBaseEntity [respCode=" + respCode+ ", respDesc=" + respDesc + "]";
	}
}

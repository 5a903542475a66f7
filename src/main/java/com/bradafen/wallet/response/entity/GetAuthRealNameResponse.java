/*
 * Answer to a real-name check, giving the certificate number, certificate type and customer name
 * as text.
 */
package com.bradafen.wallet.response.entity;

/**
 * 响应-实名认证
 *
 */
public class GetAuthRealNameResponse extends ResponseBaseEntity {
	private static final long serialVersionUID = 1L;

	private String certNo;//	证件号
	/**
	 * Held as the raw code or label received; no set of allowed values is checked here.
	 */
	private String certType;//	证件类型
	private String customName;//	客户姓名

	public String getCertNo() {
		return certNo;
	}

	public String getCertType() {
		return certType;
	}

	public String getCustomName() {
		return customName;
	}
	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}
	public void setCertType(String certType) {
		this.certType = certType;
	}
	public void setCustomName(String customName) {
		this.customName = customName;
	}

}

/*
 * Serializable banner entry holding an image URL, remark, link address, visit type, content,
 * package name and zoom flag. Each is a String with a getter and setter.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/**
 * banner实体类
 *
 */
public class HomeImgBean implements Serializable {
	String url;
	String remark;
	String linkAddress;
	/**
	 * visitType is kept as text, and this class does not interpret it or choose between
	 * linkAddress, content and packageName.
	 */
	String visitType;
	public String getContent() {
		return content;
	}
	public String getLinkAddress() {
		return linkAddress;
	}
	public String getPackageName() {
		return packageName;
	}
	public String getRemark() {
		return remark;
	}
	public String getSupportZoom() {
		return supportZoom;
	}
	public String getUrl() {
		return url;
	}
	public String getVisitType() {
		return visitType;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setLinkAddress(String linkAddress) {
		this.linkAddress = linkAddress;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setSupportZoom(String supportZoom) {
		this.supportZoom = supportZoom;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setVisitType(String visitType) {
		this.visitType = visitType;
	}
	/**
	 * These three fields are declared after the accessors but behave like the others:
	 * package-private and null until set.
	 */
	String content;
	String packageName;
	/**
	 * supportZoom is a String rather than a boolean, so callers compare it as text.
	 */
	String supportZoom;
	@Override
	public String toString() {
		// Prints url, remark, linkAddress, visitType, content and packageName in that order;
		// supportZoom is not included.
		return "HomeImgBean{" +
				"url='" + url + '\'' +
				", remark='" + remark + '\'' +
				", linkAddress='" + linkAddress + '\'' +
				", visitType='" + visitType + '\'' +
				", content='" + content + '\'' +
				", packageName='" + packageName + '\'' +
				'}';
	}
}

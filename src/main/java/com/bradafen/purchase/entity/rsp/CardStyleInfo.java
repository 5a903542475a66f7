/*
 * Describes one card style: an id, a name, a description and three image address strings for the
 * front, back and small views. It is a plain Serializable bean with the implicit no-argument
 * constructor, so it can be created empty and filled through the setters. CardStyleList holds a
 * list of these in cardStyleInfoRsp.
 */
package com.bradafen.purchase.entity.rsp;

import java.io.Serializable;

public class CardStyleInfo implements Serializable {
	
	
	/**
	 * With the id fixed at 1, the stream version check compares this value instead of one computed
	 * from the class layout.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String styleFrontImpUrl; // 样式正面图片地址 
	private String styleName; // 样式名称 
	private String styleDesc; // 样式描述 
	private String styleBackImpUrl; //样式反面图片地址
	private String styleSmallImpUrl; //小证件图片
	
	
	public String getId() {
		return id;
	}
	public String getStyleBackImpUrl() {
		return styleBackImpUrl;
	}
	public String getStyleDesc() {
		return styleDesc;
	}
	public String getStyleFrontImpUrl() {
		return styleFrontImpUrl;
	}
	public String getStyleName() {
		return styleName;
	}
	public String getStyleSmallImpUrl() {
		return styleSmallImpUrl;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setStyleBackImpUrl(String styleBackImpUrl) {
		this.styleBackImpUrl = styleBackImpUrl;
	}
	public void setStyleDesc(String styleDesc) {
		this.styleDesc = styleDesc;
	}
	public void setStyleFrontImpUrl(String styleFrontImpUrl) {
		this.styleFrontImpUrl = styleFrontImpUrl;
	}
	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}
	public void setStyleSmallImpUrl(String styleSmallImpUrl) {
		this.styleSmallImpUrl = styleSmallImpUrl;
	}
	@Override
	public String toString() {
		// Includes all six fields, and prints null for any that are unset.
		return "CardStyleInfo [id=" + id + ", styleFrontImpUrl="
				+ styleFrontImpUrl + ", styleName=" + styleName
				+ ", styleDesc=" + styleDesc + ", styleBackImpUrl="
				+ styleBackImpUrl + ", styleSmallImpUrl=" + styleSmallImpUrl
				+ "]";
	}

	
	

}

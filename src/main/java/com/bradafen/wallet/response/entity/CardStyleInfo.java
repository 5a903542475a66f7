/*
 * Describes one gift card style: its id, name, description and front, back and small image URLs.
 * All are Strings, set through setters after the no-argument constructor. CardStyleList holds
 * lists of these.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/**
 * 
 *Filename: CardStyleInfo.java
 *Description: 礼品卡款式
 *
 */
public class CardStyleInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String id;
	
	private String styleFrontImpUrl;
	
	private String styleName;
	
	private String styleDesc;
	
	private String styleBackImpUrl;
	
	private String styleSmallImpUrl;
	
	/**
	 * Leaves every field null; values are filled in afterwards through the setters.
	 */
	public CardStyleInfo() {
		super();
	}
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
	
	/**
	 * Lists all six fields in declaration order. A field never set prints as the text null, so a
	 * fresh instance gives CardStyleInfo [id=null, styleFrontImpUrl=null, ...].
	 */
	@Override
	public String toString() {
		return "CardStyleInfo [id=" + id + ", styleFrontImpUrl=" + styleFrontImpUrl + ", styleName=" + styleName
				+ ", styleDesc=" + styleDesc + ", styleBackImpUrl=" + styleBackImpUrl + ", styleSmallImpUrl="
				+ styleSmallImpUrl + "]";
	}

}

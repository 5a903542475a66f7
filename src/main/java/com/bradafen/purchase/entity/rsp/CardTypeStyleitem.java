/*
 * One entry of a CardTypeStyleListResponse list, holding a description, id, picture address and
 * style type name as Strings.
 */
package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;

/**
 * Extends ResponseBaseEntity although it serves as a list element, so each item also inherits
 * every member of that base class.
 */
public class CardTypeStyleitem extends ResponseBaseEntity {
	public String getDescStyle() {
		return descStyle;
	}

	public void setDescStyle(String descStyle) {
		this.descStyle = descStyle;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getStyleTypeName() {
		return styleTypeName;
	}

	public void setStyleTypeName(String styleTypeName) {
		this.styleTypeName = styleTypeName;
	}

	/**
	 * These fields are public, so they can be read or written directly as well as through the
	 * accessors above.
	 */
	public String descStyle;
	public String id;
	public String picUrl;
	public String styleTypeName;
}

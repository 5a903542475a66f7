/*
 * Holds an id and content pair whose fields start as empty strings, not null, and whose setters
 * return this, so calls can be chained, for example new
 * SearchAutoData().setId("1").setContent("abc").
 */
package com.bradafen.wallet.entity;

public class SearchAutoData {
	private String id="";
	private String content="";

	public String getContent() {
		return content;
	}

	public String getId() {
		return id;
	}

	/**
	 * Accepts null, which replaces the empty-string default.
	 */
	public SearchAutoData setContent(String content) {
		this.content = content;
		return this;
	}

	public SearchAutoData setId(String id) {
		this.id = id;
		return this;
	}
}

/*
 * Pairs a Header in head with a body kept as a single String, unlike CustomAuth, whose body is a
 * structured Auths. toString prints both, showing null for any that is unset.
 */
package com.bradafen.purchase.entity.rsp;

import java.io.Serializable;

public class CustomSecurity implements Serializable {

	private static final long serialVersionUID = 1L;
	private Header head;
	private String body;
	
	public String getBody() {
		return body;
	}
	public Header getHead() {
		return head;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public void setHead(Header head) {
		this.head = head;
	}
	
	@Override
	public String toString() {
		return "CustomSecurity [head=" + head + ", body=" + body + "]";
	}
	
	
}

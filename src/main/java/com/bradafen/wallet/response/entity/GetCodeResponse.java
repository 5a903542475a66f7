package com.bradafen.wallet.response.entity;

public class GetCodeResponse  {
	
	private static final long serialVersionUID = 1L;

	private String body;
	private CodeBean head;

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return the body
	 */
	public String getBody() {
		return body;
	}

	/**
	 * @return the head
	 */
	public CodeBean getHead() {
		return head;
	}

	/**
	 * @param body the body to set
	 */
	public void setBody(String body) {
		this.body = body;
	}

	/**
	 * @param head the head to set
	 */
	public void setHead(CodeBean head) {
		this.head = head;
	}
	

}

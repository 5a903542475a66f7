/*
 * Models an authorization response as a head of type Header and a body of type Auths. Auths is an
 * inner class carrying the authorization code, redirect URI, member id, contact details, ID type
 * and status values. Both parts are set through setters, and toString nests each part's own text.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/**
 * 自行制定授权接口类实体
 */
public class CustomAuth implements Serializable {

	private static final long serialVersionUID = 1L;

	private Header head;

	private Auths body;

	public Auths getBody() {
		return body;
	}

	public Header getHead() {
		return head;
	}

	public void setBody(Auths body) {
		this.body = body;
	}

	public void setHead(Header head) {
		this.head = head;
	}

	/**
	 * Uses the text that Header and Auths produce for themselves. Auths overrides toString below,
	 * so its fields print in full.
	 */
	@Override
	public String toString() {
		return "CustomAuth [head=" + head + ", body=" + body + "]";
	}

	/**
	 * 授权接口的返回内容
	 */
	public class Auths implements Serializable {

		private static final long serialVersionUID = 1L;
		/**
		 * 授权code码
		 */
		private String code;
		/**
		 * 回调URI
		 */
		private String redirectUri;
		/**
		 * 会员ID
		 */
		private String psonMemberId;
		/**
		 * 电话号
		 */
		private String phoneNo;
		/**
		 * 邮箱
		 */
		private String email;
		/**
		 * 姓名
		 */
		private String name;
		/**
		 * 证件类型
		 */
		private String idType;

		/**
		 * 会员认证状态
		 */
		private String authStatus;
		/**
		 * 状态
		 */
		private String status;

		/**
		 * authStatus and status are separate Strings; setting one leaves the other unchanged.
		 */
		public String getAuthStatus() {
			return authStatus;
		}

		public String getCode() {
			return code;
		}

		public String getEmail() {
			return email;
		}

		public String getIdType() {
			return idType;
		}

		public String getName() {
			return name;
		}

		public String getPhoneNo() {
			return phoneNo;
		}

		public String getPsonMemberId() {
			return psonMemberId;
		}

		public String getRedirectUri() {
			return redirectUri;
		}

		public String getStatus() {
			return status;
		}

		public void setAuthStatus(String authStatus) {
			this.authStatus = authStatus;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public void setIdType(String idType) {
			this.idType = idType;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPhoneNo(String phoneNo) {
			this.phoneNo = phoneNo;
		}

		public void setPsonMemberId(String psonMemberId) {
			this.psonMemberId = psonMemberId;
		}

		public void setRedirectUri(String redirectUri) {
			this.redirectUri = redirectUri;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		/**
		 * Prints all nine fields in declaration order; fields never set show as null.
		 */
		@Override
		public String toString() {
			return "Auths [code=" + code + ", redirectUri=" + redirectUri + ", psonMemberId=" + psonMemberId
					+ ", phoneNo=" + phoneNo + ", email=" + email + ", name=" + name + ", idType=" + idType
					+ ", authStatus=" + authStatus + ", status=" + status + "]";
		}
	}

}

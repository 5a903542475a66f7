/*
 * Pairs a Header in head with an Auths body holding authorization results: a code, a redirect
 * address, a member id, phone, email, name, id type and two status strings. Auths is an inner
 * class rather than a static nested one. Each Auths therefore belongs to a CustomAuth instance and
 * is created as outer.new Auths(). toString prints head and body through their own toString, or
 * null when they are unset.
 */
package com.bradafen.purchase.entity.rsp;

import java.io.Serializable;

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
	 * Because it is non-static, an Auths holds a hidden reference to its enclosing CustomAuth.
	 * Serializing an Auths on its own also writes that outer object, and creating one by
	 * reflection needs an outer instance.
	 */
	public class Auths implements Serializable {

		private static final long serialVersionUID = 1L;
		
		private String code;
		private String redirectUri;
		private String psonMemberId;
		private String phoneNo;
		private String email;
		private String name;
		private String idType;
		/**
		 * authStatus and status are distinct fields, and nothing here derives one from the other.
		 */
		private String authStatus;
		private String status;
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
		@Override
		public String toString() {
			return "Auths [code=" + code + ", redirectUri=" + redirectUri
					+ ", psonMemberId=" + psonMemberId + ", phoneNo=" + phoneNo
					+ ", email=" + email + ", name=" + name + ", idType="
					+ idType + ", authStatus=" + authStatus + ", status="
					+ status + "]";
		}
		
	}


	@Override
	public String toString() {
		return "CustomAuth [head=" + head + ", body=" + body + "]";
	}
}

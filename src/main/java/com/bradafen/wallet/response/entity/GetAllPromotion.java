/*
 * Describes one promotion: name, type, discount, special note, address, phone, picture and link,
 * all as text with plain accessors. GetAllPromotionResp carries a list of these together with a
 * picture server value.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

public class GetAllPromotion implements Serializable{
	
	
	private static final long serialVersionUID = 1L;
	private String address;
	private String defPic;
	/**
	 * Kept as the text received, so no number check or scale is applied.
	 */
	private String discount;
	private String name;
	private String phone;
	private String special;
	private String type;
	/**
	 * Stored as given; nothing here checks that it is a well-formed address.
	 */
	private String url;
	public String getAddress() {
		return address;
	}
	public String getDefPic() {
		return defPic;
	}
	public String getDiscount() {
		return discount;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	public String getSpecial() {
		return special;
	}
	public String getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setDefPic(String defPic) {
		this.defPic = defPic;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setSpecial(String special) {
		this.special = special;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}

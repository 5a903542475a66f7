/*
 * Returns a list of promotions together with one picture server value shared by all of them.
 */
package com.bradafen.wallet.response.entity;

import java.util.ArrayList;

public class GetAllPromotionResp extends ResponseBaseEntity {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null until it is set, so callers should not assume an empty list.
	 */
	private ArrayList<GetAllPromotion> list;
	private String picServer;
	
	public ArrayList<GetAllPromotion> getList() {
		return list;
	}
	public String getPicServer() {
		return picServer;
	}
	public void setList(ArrayList<GetAllPromotion> list) {
		this.list = list;
	}
	public void setPicServer(String picServer) {
		this.picServer = picServer;
	}
}

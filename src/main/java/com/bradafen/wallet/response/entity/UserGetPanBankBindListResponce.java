/*
 * Extends ResponseBaseEntity with a list of PanBankBindItem, two URLs and an int showTip. Two
 * getter names and two setter names all reach the single newCardInfos field, so either pair reads
 * or replaces the same list.
 */
package com.bradafen.wallet.response.entity;

import java.util.ArrayList;

public class UserGetPanBankBindListResponce extends ResponseBaseEntity {
	private static final long serialVersionUID = 1L;


	/**
	 * Backing field for both getCardInfos/setCardInfos and getNewCardInfos/setNewCardInfos;
	 * setting through one name changes what the other returns.
	 */
	private ArrayList<PanBankBindItem> newCardInfos;
	private String picUrl;
	private String redirectUrl;
	/**
	 * Primitive int, so it is 0 when never set.
	 */
	private int showTip;

	public ArrayList<PanBankBindItem> getCardInfos() {
		return newCardInfos;
	}

	public ArrayList<PanBankBindItem> getNewCardInfos() {
		return newCardInfos;
	}

	public String getPicUrl() {
		return picUrl;
	}
	public String getRedirectUrl() {
		return redirectUrl;
	}

	public int getShowTip() {
		return showTip;
	}

	public void setCardInfos(ArrayList<PanBankBindItem> newCardInfos) {
		this.newCardInfos = newCardInfos;
	}

	public void setNewCardInfos(ArrayList<PanBankBindItem> newCardInfos) {
		this.newCardInfos = newCardInfos;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public void setShowTip(int showTip) {
		this.showTip = showTip;
	}


}

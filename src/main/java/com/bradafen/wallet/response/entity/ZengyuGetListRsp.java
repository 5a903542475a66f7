/*
 * Extends ResponseBaseEntity with an ArrayList of NewFuKa, null until set; the getter returns the
 * stored list itself, not a copy.
 */
package com.bradafen.wallet.response.entity;

import com.bradafen.wallet.entity.NewFuKa;

import java.util.ArrayList;

public class ZengyuGetListRsp extends ResponseBaseEntity {
	private ArrayList<NewFuKa> virtualCardItemList;

	public ArrayList<NewFuKa> getVirtualCardItemList() {
		return virtualCardItemList;
	}

	public void setVirtualCardItemList(ArrayList<NewFuKa> virtualCardItemList) {
		this.virtualCardItemList = virtualCardItemList;
	}
}

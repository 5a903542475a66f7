/*
 * Returns a list of FkDianzikaPageData order rows on top of ResponseBaseEntity.
 */
package com.bradafen.wallet.response.entity;

import java.util.ArrayList;

/**
 * 订单业务接口
 * 
 * 
 */
public class GetDianzikaOrdersBusinessRespData extends ResponseBaseEntity {
	
	private static final long serialVersionUID = 1L;

    /**
     * Stays null until set, so callers should check it before iterating.
     */
    private ArrayList<FkDianzikaPageData> listData;

	public ArrayList<FkDianzikaPageData> getListData() {
		return listData;
	}

	public void setListData(ArrayList<FkDianzikaPageData> listData) {
		this.listData = listData;
	}

}

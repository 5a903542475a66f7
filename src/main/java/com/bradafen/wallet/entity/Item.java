package com.bradafen.wallet.entity;

import com.bradafen.wallet.response.entity.DetailBean;

/** 明细列表项: type 1 为月份分组标题(groupName, total), 0 为一条明细 */
public class Item extends DetailBean {
	private static final long serialVersionUID = 1L;

	public int type;
	public String groupName;
	public String total;

	public Item(int type, String groupName) {
		super((DetailBean) null);
		this.type = type;
		this.groupName = groupName;
	}

	public Item(int type, DetailBean detail) {
		super(detail);
		this.type = type;
	}
}

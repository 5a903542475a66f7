package com.bradafen.wallet.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/** 选项: 显示的名称与提交的编码, 用于选择器和下拉列表 */
public class SearcheEntity implements IPickerViewData, Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String id;

	public SearcheEntity(String title, String id) {
		this.title = title;
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public String getId() {
		return id;
	}

	@Override
	public String getPickerViewText() {
		return title;
	}
}

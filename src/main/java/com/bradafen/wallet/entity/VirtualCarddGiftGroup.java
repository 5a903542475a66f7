/*
 * Holds one selectable option made of an amount label, a count and a selection flag. Amount and
 * count are strings with no parsing, and select is false until setSelect(true) is called.
 */
package com.bradafen.wallet.entity;

import java.io.Serializable;

/**
 * 虚拟卡赠送
 */
public class VirtualCarddGiftGroup implements Serializable {

	private String amound;// 按钮金额
	private String number; // 赠送数量
	private boolean select; // 是否选中

	public String getAmound() {
		return amound;
	}

	public String getNumber() {
		return number;
	}

	public boolean isSelect() {
		return select;
	}

	public void setAmound(String amound) {
		this.amound = amound;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

}

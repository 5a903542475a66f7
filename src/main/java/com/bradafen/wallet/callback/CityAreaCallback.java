package com.bradafen.wallet.callback;

import com.bradafen.wallet.entity.CityOrArea;

public interface CityAreaCallback {
	/**
	 * 
	 * @param city 当前选择的市
	 * @param area 当前选择的区
	 */
	public void onSelected(CityOrArea city,CityOrArea area);
}

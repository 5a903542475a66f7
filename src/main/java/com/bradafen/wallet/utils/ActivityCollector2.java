package com.bradafen.wallet.utils;

import com.bradafen.wallet.callback.CityAreaCallback;

/**
 * 城市/区县选择页把结果交回登记的页面 (卡消费页).
 */
public class ActivityCollector2 {

	private static final ActivityCollector2 INSTANCE = new ActivityCollector2();
	private CityAreaCallback callback;

	public static ActivityCollector2 getInstance() {
		return INSTANCE;
	}

	public void register(CityAreaCallback callback) {
		this.callback = callback;
	}

	public CityAreaCallback getCallback() {
		return callback;
	}
}

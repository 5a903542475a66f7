package com.bradafen.wallet.utils;

/**
 * 生活缴费明细的金额显示 (元, 两位小数).
 */
public class MoneyUtils2 {

	public static String formatAmount(String yuan) {
		return AmountUtils.formatAmount(yuan);
	}
}

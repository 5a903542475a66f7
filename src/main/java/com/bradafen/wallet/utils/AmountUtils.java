package com.bradafen.wallet.utils;

/**
 * 分金额按元 "0.00" 显示 (福卡余额、订单金额、缴费明细, 同 MoneyUtils.formatAmount).
 */
public class AmountUtils {

	public static String formatAmount(String fen) {
		return MoneyUtils.formatAmount(fen);
	}
}

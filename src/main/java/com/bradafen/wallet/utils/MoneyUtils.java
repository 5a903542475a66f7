package com.bradafen.wallet.utils;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额格式化: 分或元金额按元 "0.00" 显示 (各方法注明所收单位), 分与元的换算, 以及 dip 转 px.
 */
public class MoneyUtils {

	private static String format2(double yuan) {
		return new DecimalFormat("0.00").format(yuan);
	}

	private static double parse(String amount) {
		if (TextUtils.isEmpty(amount)) {
			return 0;
		}
		try {
			return Double.parseDouble(amount.replace(",", "").replace("¥", "").trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** 分金额显示为元, 两位小数 */
	public static String formatAmount(String fen) {
		return format2(parse(fen) / 100);
	}

	/** 元金额格式化为两位小数 */
	public static String formatAmount(double yuan) {
		return format2(yuan);
	}

	/** 分金额显示为元 (收银台的 payMoney 等) */
	public static String formatMoney(String fen) {
		return formatAmount(fen);
	}

	public static String formatMoney(double yuan) {
		return format2(yuan);
	}

	/** 卡余额 (分) 显示为元 */
	public static String format(String fen) {
		return formatAmount(fen);
	}

	/** 元金额格式化为两位小数 */
	public static String formatYuan(String yuan) {
		return format2(parse(yuan));
	}

	/** 福卡余额 (分) 显示为元 */
	public static String formatBalance(String fen) {
		return formatAmount(fen);
	}

	/** 手机充值金额 (分) 显示为元 */
	public static String formatPlainMoney(String fen) {
		return formatAmount(fen);
	}

	/** 线下购卡总金额 (分) 显示为元 */
	public static String formatMoneyText(String fen) {
		return formatAmount(fen);
	}

	/** 带千分位的显示金额, 如 1,234.50 */
	public static String formatDisplayAmount(String yuan) {
		return formatDecimal(parse(yuan));
	}

	public static String formatDecimal(double yuan) {
		return new DecimalFormat("#,##0.00").format(yuan);
	}

	/** 分 转 元 */
	public static String changeF2Y(String fen) {
		return new BigDecimal(TextUtils.isEmpty(fen) ? "0" : fen.trim()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	/** 元 转 分 */
	public static int changeY2Fen(String yuan) {
		return new BigDecimal(TextUtils.isEmpty(yuan) ? "0" : yuan.trim()).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
	}

	public static int dip2px(Context context, float dip) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}
}

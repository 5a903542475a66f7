package com.bradafen.wallet.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期的格式化、解析与比较 (日期按 yyyy-MM-dd).
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils2 {

	/** 当前时间 yyyy-MM-dd HH:mm:ss */
	public static String getStringDate() {
		return formatDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
	}

	/** 今天 yyyy-MM-dd */
	public static String getDate() {
		return formatDate(new Date());
	}

	public static String formatDate(Date date) {
		return formatDateToString(date, "yyyy-MM-dd");
	}

	/** 毫秒时间戳 -> yyyy-MM-dd */
	public static String formatDate(long millis) {
		return formatDate(new Date(millis));
	}

	public static String formatDateToString(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	public static Date parseStringToDate(String date, String pattern) {
		if (TextUtils.isEmpty(date)) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern).parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	/** 把日期串从一种格式转成另一种, 解析不了时原样返回 */
	public static String formatStringToString(String date, String fromPattern, String toPattern) {
		Date d = parseStringToDate(date, fromPattern);
		return d == null ? (date == null ? "" : date) : formatDateToString(d, toPattern);
	}

	/** 解析 yyyyMMdd 日期 (可带 - / . 分隔) */
	public static Date parseDate(String date) {
		return date == null ? null : parseStringToDate(date.replaceAll("[^0-9]", ""), "yyyyMMdd");
	}

	/**
	 * 比较两个 yyyy-MM-dd 日期: 前者晚返回 1, 前者早返回 -1, 相同或无法解析返回 0
	 */
	public static int compareDate(String date1, String date2) {
		Date d1 = parseDate(date1);
		Date d2 = parseDate(date2);
		if (d1 == null || d2 == null) {
			return 0;
		}
		return d1.getTime() > d2.getTime() ? 1 : (d1.getTime() < d2.getTime() ? -1 : 0);
	}
}

package com.bradafen.purchase.transform;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制输入的数值在[min, max]范围内
 */
public class AmountRangeFilter implements InputFilter {
	private final double min;
	private final double max;

	public AmountRangeFilter(String min, String max) {
		this.min = Double.parseDouble(min);
		this.max = Double.parseDouble(max);
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
				+ dest.subSequence(dend, dest.length());
		if (result.length() == 0) {
			return null;
		}
		try {
			double value = Double.parseDouble(result);
			if (value >= min && value <= max) {
				return null;
			}
		} catch (NumberFormatException e) {
			// 非数字输入
		}
		return "";
	}
}

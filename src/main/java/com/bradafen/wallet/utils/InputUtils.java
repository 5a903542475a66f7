package com.bradafen.wallet.utils;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

/**
 * 输入框的输入限制.
 */
public class InputUtils {

	/** 身份证号: 最多18位, 只能输入数字和 X */
	public static void setupIdCardInput(EditText editText) {
		editText.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), new InputFilter.AllCaps()});
	}

	/** 金额: 数字, 最多两位小数 */
	public static void setupAmountInput(EditText editText) {
		editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		editText.setFilters(new InputFilter[]{new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
						+ dest.subSequence(dend, dest.length());
				return result.matches("(0|[1-9]\\d{0,8})?(\\.\\d{0,2})?") ? null : "";
			}
		}});
	}
}

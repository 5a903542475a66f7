/*
 * Android input filter that accepts an edit only if the whole resulting text parses as a float
 * within the two bounds, rejecting it otherwise.
 */
package com.bradafen.wallet.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 范围限制输入过滤器:数字
 */
public class NumberRangeInputFilter implements InputFilter{
    private float minValue, maxValue;

    public NumberRangeInputFilter(String minValue, String maxValue) {
        this.minValue = Float.parseFloat(minValue);
        this.maxValue = Float.parseFloat(maxValue);
    }

    private boolean isInRange(float min, float max, float value) {
        // Bound order does not matter: with min 10 and max 1, a value of 5 is accepted.
        return max > min ? value >= min && value <= max : value >= max && value <= min;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Splices the typed text into the current text, e.g. "12" with "3" at position 2 gives
            // "123".
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            float input = Float.parseFloat(result);
            if (isInRange(minValue, maxValue, input))
                return null;
        } catch (NumberFormatException nfe) {
        }
        // An empty return discards the edit, including text that fails to parse, so emptying the
        // field is also rejected.
        return "";
    }
}

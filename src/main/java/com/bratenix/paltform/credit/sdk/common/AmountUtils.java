package com.bratenix.paltform.credit.sdk.common;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 金额 分/元 转换
 */
public class AmountUtils {

    /**
     * 分转元(显示用), 空值显示0.00
     */
    public static String fentoY(String fen) {
        if (TextUtils.isEmpty(fen)) {
            return "0.00";
        }
        return changeF2Y(fen);
    }

    /**
     * 元转分
     */
    public static String changeY2F(String yuan) {
        return new BigDecimal(yuan).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 分转元, 保留两位小数
     */
    public static String changeF2Y(String fen) {
        return new BigDecimal(fen).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}

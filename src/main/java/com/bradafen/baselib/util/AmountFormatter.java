package com.bradafen.baselib.util;

import android.content.Context;

import java.text.DecimalFormat;

/**
 * 金额处理类
 * <p/>
 * 1,金额是指 人民币 元 金额(小数，适用于后台交互)
 */
public class AmountFormatter {


    /**
     * 将 分 金额按 元 格式化
     *
     * @param cent 分 金额
     * @return 元 金额，按 "0.00" 格式化
     */
    public static String formatFenAsYuan(String cent) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(Double.valueOf(cent) / 100);
    }

    /**
     * 按 元 格式化金额
     *
     * @param yuan 元 金额，如有 123.456元 格式化为 "0.00" 将会返回 123.46 ;
     */
    public static String formatAmount(String yuan) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(Double.valueOf(yuan));
    }

    /**
     * 格式化double为元的表示格式：0.00
     *
     * @param number 元 金额，如有 123456.123元 通过"0.00" 将会返回  123456.12 ;
     */

    public static String formatDouble(double number) {
        return new DecimalFormat("######0.00").format(number);
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    public static int dip2px(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * @param pattern 格式化形式，字符定义如下：
     *                <p/>
     *                符号  位置 	本地化 	    含义
     *                        0  	数字 	是 	    阿拉伯数字
     *                        #  	数字 	是 	    阿拉伯数字，如果不存在则显示为空
     *                        .  	数字 	是 	    小数分隔符或货币小数分隔符
     *                        -  	数字 	是 	    减号
     *                        ,  	数字 	是 	    分组分隔符
     *                        E  	数字 	是 	    分隔科学记数法中的尾数和指数。在前缀或后缀中无需引号
     *                        ;  	子模式边界 	是 	    分隔正数和负数子模式
     *                        %  	前缀或后缀 	是 	    乘以 100 并显示为百分数
     *                        \u2030  前缀或后缀 	是 	    乘以 1000 并显示为千分数
     *                        ¤ 	    前缀或后缀 	否 	    货币记号，由货币号替换。 如果两个同时出现，则用国际货币符号替换。 如果出现在某个模式中，则使用货币小数分隔符，而不使用小数分隔符
     *                        '   	前缀或后缀 	否 	    用于在前缀或后缀中为特殊字符加引号
     */

    public static String formatWithPattern(String cent, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(Double.valueOf(cent));
    }

    public static String formatYuanWithPattern(String fen, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(Double.valueOf(fen) / 100) + "\u5143";
    }



}

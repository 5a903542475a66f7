package com.bratenix.paltform.credit.sdk.common;

/**
 * 卡号显示
 */
public class CardNoUtils {

    /**
     * 卡号后四位(尾号)
     */
    public static String subCardNoFour(String cardNo) {
        if (cardNo == null || cardNo.length() <= 4) {
            return cardNo;
        }
        return cardNo.substring(cardNo.length() - 4);
    }

    /**
     * 卡号保留前4后4位, 中间用*号隐藏
     */
    public static String getStringBankNo(String cardNo) {
        if (cardNo.length() > 8) {
            StringBuilder sb = new StringBuilder(cardNo.substring(0, 4));
            for (int i = 4; i < cardNo.length() - 4; i++) {
                sb.append('*');
            }
            return sb.append(cardNo.substring(cardNo.length() - 4)).toString();
        }
        return cardNo;
    }
}

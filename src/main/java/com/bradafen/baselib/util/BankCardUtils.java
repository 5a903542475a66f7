/*
 * Inserts a space after every run of four non-space characters that is followed by more, so
 * "1234567890" becomes "1234 5678 90".
 */
package com.bradafen.baselib.util;

/**
 * @Description :每四位加一个空格
 */
public class BankCardUtils {

    public static String formBankCard(String cardNo){
        return cardNo.replaceAll("([\\S]{4})(?=\\S)", "$1 ");
    }
}

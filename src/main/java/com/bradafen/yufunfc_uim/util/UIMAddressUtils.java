/*
 * Holds the address of the online card-purchase page that onItemClick opens for "购卡".
 */
package com.bradafen.yufunfc_uim.util;

public class UIMAddressUtils {
    /**
     * 在线购卡地址
     */
    public final static String PURCHASE_CARD = "http://mall.example/Product-1191209-0-0.0.0.html?from=singlemessage&isappinstalled=0";
}

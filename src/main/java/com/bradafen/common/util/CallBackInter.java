/*
 * Single-method callback that receives a message string and an integer type code.
 */
package com.bradafen.common.util;

public interface CallBackInter {
    void callBack(final String message, final int type);
}

/*
 * Permission outcomes with fixed integer codes read through getValue: 0 granted, -1 denied, -2
 * ignored.
 */
package com.bradafen.wallet.permission;

public enum PermissionState {
    GRANT(0),
    /**
     * 拒绝
     */
    DENIED(-1),
    /**
     * 忽略
     */
    IGNORE(-2);

    private int type;

    private PermissionState(int type){
        this.type = type;
    }

    public int getValue(){
        return type;
    }
}

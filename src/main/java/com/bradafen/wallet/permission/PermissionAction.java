/*
 * Choices a requester returns to steer the permission request sequence.
 */
package com.bradafen.wallet.permission;

public enum PermissionAction {
    /**
     * 忽略当前权限
     */
    IGNORE,
    /**
     * 继续请求下一个权限
     */
    NEXT,
    /**
     * 停止请求权限
     */
    STOP
}

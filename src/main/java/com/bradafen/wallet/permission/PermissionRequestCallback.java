/*
 * Called for each permission; the answer comes back through permissionChain.
 */
package com.bradafen.wallet.permission;

public interface PermissionRequestCallback {

    void requestPermission(String permission, boolean canRequest, PermissionChain permissionChain);

}

/*
 * Continuation given to a requester, resumed with its PermissionAction choice.
 */
package com.bradafen.wallet.permission;

public interface PermissionChain {

    void onAction(PermissionAction action);
}

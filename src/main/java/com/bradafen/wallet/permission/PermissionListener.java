package com.bradafen.wallet.permission;

import java.util.Map;

/**
 * Receives either each permission's resulting state or an error message.
 */
public abstract class PermissionListener {
    /**
     * error interface
     */
    public abstract void onError(String msg);

    /**
     * callback permission result interface
     */
    public abstract void onResult(Map<String, PermissionState> data);

}

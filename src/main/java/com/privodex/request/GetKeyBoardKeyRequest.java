/*
 * Adds no fields; only the merchant and user IDs reach the base entity.
 */
package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

public class GetKeyBoardKeyRequest extends RequestBaseEntity {
    public GetKeyBoardKeyRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }
}

/*
 * Adds no fields; only the merchant and user IDs reach the base entity.
 */
package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

public class KeyBoardRequest extends RequestBaseEntity {

    public KeyBoardRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }
}

package com.privodex.request;

import com.bradafen.baselib.entity.RequestBaseEntity;

public class KeyBoardRequest extends RequestBaseEntity {

    public KeyBoardRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }
}

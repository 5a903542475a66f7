package com.privodex.request;

import com.bradafen.baselib.entity.RequestBaseEntity;

public class GetKeyBoardKeyRequest extends RequestBaseEntity {
    public GetKeyBoardKeyRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }
}

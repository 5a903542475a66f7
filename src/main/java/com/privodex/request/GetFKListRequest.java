/*
 * Holds query options for listing cards: whether to fetch the default card, cards under the user's
 * own account, or cards under the registered real name, plus a type value. The options are
 * strings, not booleans. merchantId is a separate field from the merchant ID given to the base
 * constructor, so it needs its own setter call.
 */
package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

public class GetFKListRequest  extends RequestBaseEntity {
    private String userId;          //用户账号
    private String isDefault;       //是否查询默认消费卡
    private String merchantId;      //电商账号
    private String ownCard;         //是否查询云帆账号名下卡片
    private String registerNameCard;  //是否查询用户实名名下卡片
    private String type;

    public GetFKListRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOwnCard(String ownCard) {
        this.ownCard = ownCard;
    }

    public void setRegisterNameCard(String registerNameCard) {
        this.registerNameCard = registerNameCard;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Gathers what a card payment call needs: a device fingerprint, a list of FukaPayCard entries,
 * new-user and real-name flags, the order number, payment source, mall user name and payment
 * password. The constructor passes the merchant and user IDs to the base entity. Each remaining
 * field is written only through its setter and has no getter.
 */
package com.privodex.request;

import com.privodex.entity.FukaPayCard;
import com.privodex.utils.RequestBaseEntity;

import java.util.List;

public class FKPayRequest extends RequestBaseEntity {
    private String deviceFinger;        //设备指纹
    /**
     * The setter stores the caller's list reference as given, so later changes the caller makes to
     * that list show up in this request.
     */
    private List<FukaPayCard> infos ;               //信息
    private String isNewUser;           //用户账号  1：新用户   0：旧用户
    private String IsRealName;           //用户账号 0：需要实名绑卡,1：已实名绑卡
    private String mallUserName;        //电商用户名
    private String merNo;               //开仓设备号
    private String orderNo;             //订单编号
    private String paySource;           //支付来源
    private String paypwd;              //支付密码
     private String userId;              //用户账号


    public FKPayRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }

    public void setDeviceFinger(String deviceFinger) {
        this.deviceFinger = deviceFinger;
    }

    public void setInfos(List<FukaPayCard> infos) {
        this.infos = infos;
    }

    public void setIsNewUser(String isNewUser) {
        this.isNewUser = isNewUser;
    }

    /**
     * The field is declared as IsRealName with a capital I, so this assignment reaches it without
     * a this. prefix.
     */
    public void setIsRealName(String isRealName) {
        IsRealName = isRealName;
    }

    public void setMallUserName(String mallUserName) {
        this.mallUserName = mallUserName;
    }

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPaySource(String paySource) {
        this.paySource = paySource;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

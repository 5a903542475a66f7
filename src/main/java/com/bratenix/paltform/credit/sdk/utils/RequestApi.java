/*
 * Static helpers that each build one request bean, fill its common fields and send it through the
 * caller's BaseActivity. The usual pattern: the bean's command id is commandId plus ".Req" (e.g.
 * "GetCardList" becomes "GetCardList.Req") and it carries BaseActivity.getDeviceId, user id from
 * getUserId_2 and phone from getUserPhone. The bean is serialized with the activity's gson, and
 * the JSON string is handed to doRequest. doUpRepay and doUpRepayRecord take a bean the caller
 * already built, and doUpRepayOpen takes the phone from its caller instead of the activity.
 */
package com.bratenix.paltform.credit.sdk.utils;

import com.bratenix.paltform.credit.sdk.bean.req.GetAuthRealName;
import com.bratenix.paltform.credit.sdk.bean.req.GetCardList;
import com.bratenix.paltform.credit.sdk.bean.req.QueryBindCardBin;
import com.bratenix.paltform.credit.sdk.bean.req.ToAuthRealName;
import com.bratenix.paltform.credit.sdk.bean.req.UpAddCreditCard;
import com.bratenix.paltform.credit.sdk.bean.req.UpDelCreditCard;
import com.bratenix.paltform.credit.sdk.bean.req.UpDelRepayCard;
import com.bratenix.paltform.credit.sdk.bean.req.UpRepay;
import com.bratenix.paltform.credit.sdk.bean.req.UpRepayCardInfo;
import com.bratenix.paltform.credit.sdk.bean.req.UpRepayCardList;
import com.bratenix.paltform.credit.sdk.bean.req.UpRepayOpen;
import com.bratenix.paltform.credit.sdk.bean.req.UpRepayRecord;
import com.bratenix.paltform.credit.sdk.bean.req.UpRepaySupportList;
import com.bratenix.paltform.credit.sdk.bean.req.UpRepayTokenList;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;

public class RequestApi {

    /**
     * 查询绑定信用卡的bin
     *
     * @param baseActivity
     * @param commandId
     */
    public static void doQueryBindCardBin(BaseActivity baseActivity, String commandId, String cardNo) {
        // The card number is added on top of the common identity fields so the server can look up
        // the card bin.
        QueryBindCardBin queryBindCard = new QueryBindCardBin(commandId + ".Req", BaseActivity.getDeviceId(baseActivity));
        queryBindCard.userid = baseActivity.getUserId_2();
        queryBindCard.phone = baseActivity.getUserPhone();
        queryBindCard.cardNo = cardNo;
        String s = baseActivity.gson.toJson(queryBindCard);
        baseActivity.doRequest(s);
    }

    /**
     * 个人中心 获取用户的实名信息GetAuthRealName.Req
     *
     * @param baseActivity
     * @param commandId
     */
    public static void doGetAuthRealName(BaseActivity baseActivity, String commandId) {
        // Only the command id and identity fields are sent; the user is identified entirely by
        // device id, user id and phone.
        GetAuthRealName authRealName = new GetAuthRealName(commandId + ".Req", BaseActivity.getDeviceId(baseActivity));
        authRealName.userid = baseActivity.getUserId_2();
        authRealName.phone = baseActivity.getUserPhone();
        String s = baseActivity.gson.toJson(authRealName);
        baseActivity.doRequest(s);
    }

    /**
     * 个人中心 获取绑定信用卡列表GetCardList.Req
     *
     * @param baseActivity
     * @param commandId
     */
    public static void doGetCardList(BaseActivity baseActivity, String commandId) {
        GetCardList cardList = new GetCardList(commandId + ".Req", BaseActivity.getDeviceId(baseActivity));
        cardList.userid = baseActivity.getUserId_2();
        cardList.phone = baseActivity.getUserPhone();
        String s = baseActivity.gson.toJson(cardList);
        baseActivity.doRequest(s);
    }

    /**
     * 添加信用卡UpAddCreditCard.Req
     *
     * @param baseActivity
     * @param commandId
     */
    public static void doUpAddCreditCard(BaseActivity baseActivity, String commandId, String accNo, String userName) {
        // The cardholder name and account number go into the add-card bean alongside the identity
        // fields.
        UpAddCreditCard credit = new UpAddCreditCard(commandId + ".Req", BaseActivity.getDeviceId(baseActivity));
        credit.userid = baseActivity.getUserId_2();
        credit.phone = baseActivity.getUserPhone();
        credit.userName = userName;
        credit.accNo = accNo;
        String s = baseActivity.gson.toJson(credit);
        baseActivity.doRequest(s);
    }

    /**
     * 实名认证ToAuthRealName.Req
     *
     * @param baseActivity
     * @param commandId
     */
    public static void doToAuthRealName(BaseActivity baseActivity, String commandId, String realName, String IdcardNo) {
        // The real name and ID card number supplied by the caller are attached here.
        ToAuthRealName authReal = new ToAuthRealName(commandId + ".Req", BaseActivity.getDeviceId(baseActivity));
        authReal.userid = baseActivity.getUserId_2();
        authReal.phone = baseActivity.getUserPhone();
        authReal.realName = realName;
        authReal.idCardNo = IdcardNo;

        String s = baseActivity.gson.toJson(authReal);
        baseActivity.doRequest(s);
    }

    /**
     * 解绑信用卡UpDelCreditCard.Req
     *
     * @param baseActivity
     * @param commandId
     */
    public static void doUpDelCreditCard(BaseActivity baseActivity, String commandId, String accNo) {
        // accNo picks which bound credit card to remove.
        UpDelCreditCard creditCard = new UpDelCreditCard(commandId + ".Req", BaseActivity.getDeviceId(baseActivity));
        creditCard.userid = baseActivity.getUserId_2();
        creditCard.phone = baseActivity.getUserPhone();
        creditCard.accNo = accNo;

        String s = baseActivity.gson.toJson(creditCard);
        baseActivity.doRequest(s);
    }

    /**
     * 解绑还款卡UpDelRepayCard.Req
     *
     * @param baseActivity
     * @param commandId
     */
    public static void doUpDelRepayCard(BaseActivity baseActivity, String commandId, String accNo) {
        // Same shape as doUpDelCreditCard but builds the repayment-card bean, so the server
        // receives the UpDelRepayCard command.
        UpDelRepayCard upDelRepayCard = new UpDelRepayCard(commandId + ".Req", BaseActivity.getDeviceId(baseActivity));
        upDelRepayCard.userid = baseActivity.getUserId_2();
        upDelRepayCard.phone = baseActivity.getUserPhone();
        upDelRepayCard.accNo = accNo;

        String s = baseActivity.gson.toJson(upDelRepayCard);
        baseActivity.doRequest(s);
    }

    /**
     * 还款请求UpRepay.Req
     *
     * @param baseActivity
     * @param upRepay
     */
    public static void doUpRepay(BaseActivity baseActivity, UpRepay upRepay) {
        // The caller supplies the command id, device id and repayment details in the bean; only
        // userid and phone are overwritten here, replacing any values the caller set.
        upRepay.userid = baseActivity.getUserId_2();
        upRepay.phone = baseActivity.getUserPhone();

        String s = baseActivity.gson.toJson(upRepay);
        baseActivity.doRequest(s);
    }

    /**
     * 获取还款卡信息UpRepayCardInfo.Req
     *
     * @param baseActivity
     * @param commandId
     */
    public static void doUpRepayCardInfo(BaseActivity baseActivity, String commandId, String bankNo, String accNo) {
        // Both bank number and account number are sent to look up a single repayment card.
        UpRepayCardInfo cardInfo = new UpRepayCardInfo(commandId + ".Req", BaseActivity.getDeviceId(baseActivity));
        cardInfo.userid = baseActivity.getUserId_2();
        cardInfo.phone = baseActivity.getUserPhone();
        cardInfo.bankNo = bankNo;
        cardInfo.accNo = accNo;

        String s = baseActivity.gson.toJson(cardInfo);
        baseActivity.doRequest(s);
    }

    /**
     * 获取还款卡列表UpRepayCardList.Req
     *
     * @param baseActivity
     * @param commandId
     */
    public static void doUpRepayCardList(BaseActivity baseActivity, String commandId) {
        // Carries only identity fields, like doGetCardList, but for the repayment-card list.
        UpRepayCardList cardList = new UpRepayCardList(commandId + ".Req", BaseActivity.getDeviceId(baseActivity));
        cardList.userid = baseActivity.getUserId_2();
        cardList.phone = baseActivity.getUserPhone();
        String s = baseActivity.gson.toJson(cardList);
        baseActivity.doRequest(s);
    }

    /**
     * 打开自动还款UpRepayOpen.Req
     *
     * @param baseActivity
     */
    public static void doUpRepayOpen(BaseActivity baseActivity, String commandId, String accNo, String phone) {
        UpRepayOpen upRepayOpen = new UpRepayOpen(commandId + ".Req", BaseActivity.getDeviceId(baseActivity));
        upRepayOpen.userid = baseActivity.getUserId_2();
        // The phone comes from the parameter, not from getUserPhone, so the caller decides which
        // number is sent.
        upRepayOpen.phone = phone;
        upRepayOpen.accNo = accNo;

        String s = baseActivity.gson.toJson(upRepayOpen);
        baseActivity.doRequest(s);
    }

    /**
     * 获取客户还款记录UpRepayRecord.Req
     *
     * @param baseActivity
     */
    public static void doUpRepayRecord(BaseActivity baseActivity, UpRepayRecord recordReq) {
        // The bean is serialized exactly as passed; nothing here sets user id, phone, device id or
        // command id, so the caller must fill them before calling.
        String s = baseActivity.gson.toJson(recordReq);
        baseActivity.doRequest(s);
    }

    /**
     * 获取付款卡支持列表UpRepaySupportList.Req
     *
     * @param baseActivity
     * @param commandId
     */
    public static void doUpRepaySupportList(BaseActivity baseActivity, String commandId) {
        // Identity-only request for the list of supported payment cards.
        UpRepaySupportList supportList = new UpRepaySupportList(commandId + ".Req", BaseActivity.getDeviceId(baseActivity));
        supportList.userid = baseActivity.getUserId_2();
        supportList.phone = baseActivity.getUserPhone();
        String s = baseActivity.gson.toJson(supportList);
        baseActivity.doRequest(s);
    }

    /**
     * 获取免签约还款列表信息UpRepayTokenList.Req
     *
     * @param baseActivity
     * @param commandId
     */
    public static void doUpRepayTokenList(BaseActivity baseActivity, String commandId) {
        // Identity-only request; the command id comes from commandId like the other builders.
        UpRepayTokenList tokenList = new UpRepayTokenList(commandId + ".Req", BaseActivity.getDeviceId(baseActivity));
        tokenList.userid = baseActivity.getUserId_2();
        tokenList.phone = baseActivity.getUserPhone();
        String s = baseActivity.gson.toJson(tokenList);
        baseActivity.doRequest(s);
    }
}

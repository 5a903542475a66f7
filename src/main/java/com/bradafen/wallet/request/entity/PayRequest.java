/*
 * Carries the inputs of one payment or recharge request as mutable fields layered on the code and
 * name held by RequestBaseEntity. A caller creates it with the two-argument constructor, fills
 * only the fields its payment path needs through the setters, and passes the whole object on.
 * Nothing here checks that fields agree with each other or with payType. Every instance field
 * starts as null, and any value, null included, is stored exactly as given. toString produces a
 * log line with the recharge card key, card number, CVN, SMS code and pay password hidden.
 */
package com.bradafen.wallet.request.entity;

import java.math.BigDecimal;
import java.util.Map;

public class PayRequest extends RequestBaseEntity {

    /**
     * Fixed so Java serialization does not derive an id from the class shape, which would shift
     * whenever fields are added or removed and make older serialized copies unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 终端用户ID
     */
    private String userId;
    //用户姓名
    private String userName;
    //金额
    private BigDecimal totalAmountToPay;
    //充值卡密码
    private String chargeKey;
    //运营商编号
    private String corpId;
    //省份
    private String province;
    //银行号
    private String bankNo;
    //支付类型
    private String payType;
    //银行卡号
    private String payCardNo;
    //流水号
    private String tractId;
    //银行卡类型
    private String bankAccountType;
    //有效期
    private String expired;
    //cvn
    private String cvn2;
    //短信验证码
    private String smsCode;
    //手机号码
    private String phone;
    //缓存Id
    private String cacheId;
    /**
     * Held by reference: the setter stores the caller's own map and the getter returns that same
     * instance, so edits made through either show up here and in toString. It stays null until
     * set.
     */
    private Map<String, String> cardNo2Cost;
    //pos企业对应id
    private String chargeContactId;
    //原单单据id
    private String sourceRequestId;
    /**
     * A second BigDecimal amount next to totalAmountToPay; the two are set independently and
     * nothing here keeps them in step.
     */
    private BigDecimal payAmount;

    /**
     * The charge dates are plain strings with no format check, so whatever form the caller sets is
     * passed on and logged as is.
     */
    private String chargeStartDate;
    //预充的截止日期
    private String chargeEndDate;
    private String chargeCustomName;

    /**
     * Unlike the amounts, balance is a String, so no numeric scale or parsing is applied to it
     * here.
     */
    private String balance;

    private String isPreChargeType;

    /**
     * The four reserve fields are reached only through getS1–getS4 and setS1–setS4, so bean-style
     * tools see them as properties s1 to s4, the same labels toString prints.
     */
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String reserve4;

    private String payPassword;
    private String chargeType;

    private String deviceFinger;
    private String aftdeviceId;

    /**
     * Passes code and name straight to RequestBaseEntity. It is the only constructor, so every
     * PayRequest must be created with both values supplied.
     */
    public PayRequest(String code, String name) {
        super(code, name);
    }

    public String getAftdeviceId() {
        return aftdeviceId;
    }

    public String getBalance() {
        return balance;
    }

    public String getBankAccountType() {
        return bankAccountType;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getCacheId() {
        return cacheId;
    }

    public Map<String, String> getCardNo2Cost() {
        return cardNo2Cost;
    }

    public String getChargeContactId() {
        return chargeContactId;
    }

    public String getChargeCustomName() {
        return chargeCustomName;
    }

    public String getChargeEndDate() {
        return chargeEndDate;
    }

    public String getChargeKey() {
        return chargeKey;
    }

    public String getChargeStartDate() {
        return chargeStartDate;
    }

    public String getChargeType() {
        return chargeType;
    }

    public String getCorpId() {
        return corpId;
    }

    public String getCvn2() {
        return cvn2;
    }

    public String getDeviceFinger() {
        return deviceFinger;
    }

    public String getExpired() {
        return expired;
    }

    public String getIsPreChargeType() {
        return isPreChargeType;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public String getPayCardNo() {
        return payCardNo;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public String getPayType() {
        return payType;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getS1() {
        return reserve1;
    }

    public String getS2() {
        return reserve2;
    }

    public String getS3() {
        return reserve3;
    }

    public String getS4() {
        return reserve4;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getSourceRequestId() {
        return sourceRequestId;
    }

    public BigDecimal getTotalAmountToPay() {
        return totalAmountToPay;
    }

    public String getTractId() {
        return tractId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAftdeviceId(String aftdeviceId) {
        this.aftdeviceId = aftdeviceId;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBankAccountType(String bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void setCardNo2Cost(Map<String, String> cardNo2Cost) {
        this.cardNo2Cost = cardNo2Cost;
    }

    public void setChargeContactId(String chargeContactId) {
        this.chargeContactId = chargeContactId;
    }

    public void setChargeCustomName(String chargeCustomName) {
        this.chargeCustomName = chargeCustomName;
    }

    public void setChargeEndDate(String chargeEndDate) {
        this.chargeEndDate = chargeEndDate;
    }

    public void setChargeKey(String chargeKey) {
        this.chargeKey = chargeKey;
    }

    public void setChargeStartDate(String chargeStartDate) {
        this.chargeStartDate = chargeStartDate;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public void setCvn2(String cvn2) {
        this.cvn2 = cvn2;
    }

    public void setDeviceFinger(String deviceFinger) {
        this.deviceFinger = deviceFinger;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public void setIsPreChargeType(String isPreChargeType) {
        this.isPreChargeType = isPreChargeType;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayCardNo(String payCardNo) {
        this.payCardNo = payCardNo;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setS1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public void setS2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public void setS3(String reserve3) {
        this.reserve3 = reserve3;
    }

    public void setS4(String reserve4) {
        this.reserve4 = reserve4;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSourceRequestId(String sourceRequestId) {
        this.sourceRequestId = sourceRequestId;
    }

    /**
     * Accepts any BigDecimal, including null, zero or negative. The scale is kept as given, so
     * 10.0 and 10.00 remain unequal under BigDecimal.equals.
     */
    public void setTotalAmountToPay(BigDecimal totalAmountToPay) {
        this.totalAmountToPay = totalAmountToPay;
    }

    public void setTractId(String tractId) {
        this.tractId = tractId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null prints as 'null', while the
        // BigDecimal amounts and the map print bare through their own toString. chargeKey,
        // payCardNo, cvn2, smsCode and payPassword always print as '***', even when null, so the
        // log never shows whether they were set. Expiry date, phone and the remaining fields print
        // in full.
        return "PayRequest{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", totalAmountToPay=" + totalAmountToPay +
                ", chargeKey='***'" +
                ", corpId='" + corpId + '\'' +
                ", province='" + province + '\'' +
                ", bankNo='" + bankNo + '\'' +
                ", payType='" + payType + '\'' +
                ", payCardNo='***'" +
                ", tractId='" + tractId + '\'' +
                ", bankAccountType='" + bankAccountType + '\'' +
                ", expired='" + expired + '\'' +
                ", cvn2='***'" +
                ", smsCode='***'" +
                ", phone='" + phone + '\'' +
                ", cacheId='" + cacheId + '\'' +
                ", cardNo2Cost=" + cardNo2Cost +
                ", chargeContactId='" + chargeContactId + '\'' +
                ", sourceRequestId='" + sourceRequestId + '\'' +
                ", payAmount=" + payAmount +
                ", chargeStartDate='" + chargeStartDate + '\'' +
                ", chargeEndDate='" + chargeEndDate + '\'' +
                ", chargeCustomName='" + chargeCustomName + '\'' +
                ", balance='" + balance + '\'' +
                ", isPreChargeType='" + isPreChargeType + '\'' +
                ", s1='" + reserve1 + '\'' +
                ", s2='" + reserve2 + '\'' +
                ", s3='" + reserve3 + '\'' +
                ", s4='" + reserve4 + '\'' +
                ", payPassword='***'" +
                ", chargeType='" + chargeType + '\'' +
                ", deviceFinger='" + deviceFinger + '\'' +
                ", aftdeviceId='" + aftdeviceId + '\'' +
                '}';
    }
}

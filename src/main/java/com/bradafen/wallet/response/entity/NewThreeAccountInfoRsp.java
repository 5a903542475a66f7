/*
 * Carries the reply that describes a user's third-party custodial account: which provider, whether
 * it is open, identity and contact details, the bank and bound card, and several balances. Every
 * value is a plain field that is set and read through matching accessors, with no logic or checks
 * between them. The response code and description are inherited through ResponseBaseEntity rather
 * than declared here. Amounts, status codes and dates are all held as strings, so callers compare
 * codes such as "1" or "-1" as text and parse amounts themselves.
 */
package com.bradafen.wallet.response.entity;

/**
 * @Title: 获取用户开通三方账户信息
 * @Package com.bradafen.wallet.response.entity
 */

public class NewThreeAccountInfoRsp extends ResponseBaseEntity {

    /**
     * 三方类型，dst--东莞，sdt--四电通
     */
    private String superviseType;
    /**
     * 三方账户状态，1--开通，-1--未开通,-2--开户失败
     */

    private String status;
    /**
     * 三方用户id
     */
    private String userId;
    /**
     * 三方手机号
     */
    private String mobile;
    /**
     * 三方账户姓名
     */
    private String cstName;

    /**
     * eacno
     */
    private String eaccno;
    /**
     * 开户行名称
     */
    private String bankName;

    /**
     * 三方账户余额
     */
    private String balance;

    /**
     * 存管本金
     */
    private String depositMoney;
    /**
     * 非存管本金
     */
    private String nobindDeposit;
    /**
     * 可取金额
     */
    private String canOutaccount;
    /**
     * 可存金额
     */
    private String canInaccount;

    /**
     * 可用金额
     */
    private String disburseMoney;

    /**
     * 可用总额度
     */
    private String availableBalance;
    /**
     * 0未知,1安卓,2,IOS,3接口,4企业平台
     */
    private String accountSource;

    /**
     * 支付密码状态.-1.未设置.1.已设置.默认为未知
     */
    private String passwdStatus;


    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * No code meaning is documented for this field, and nothing here limits which text it may
     * hold.
     */
    private String accountType;

    //是否设置过密码  1-设置 其他-未设置，设置后存管无法解绑
    private String existPasswd;

    //证件类型     11 身份证  ,32 企业公章
    private String idType;

    //证件号码
    private String idNumber;

    //开户时间
    private String openAccountDate;

    //首日存管本金
    private String firstdayDeposit;

    private String bindCardNo;

    /**
     * Because this is a primitive int, a reply that never sets it reads as 0, and it is compared
     * as a number, not as text like the other status fields.
     */
    private int isChannelStatus;

    public String getFirstdayDeposit() {
        return firstdayDeposit;
    }

    public void setFirstdayDeposit(String firstdayDeposit) {
        this.firstdayDeposit = firstdayDeposit;
    }

    public String getOpenAccountDate() {
        return openAccountDate;
    }

    public void setOpenAccountDate(String openAccountDate) {
        this.openAccountDate = openAccountDate;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    /**
     * The code is text, so "11" and "32" must be compared as strings, for example with
     * "11".equals(getIdType()).
     */
    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    /**
     * Under the field's rule only "1" means a password was set, and null or any other text counts
     * as not set. A check written as "1".equals(getExistPasswd()) covers the null case without
     * throwing.
     */
    public String getExistPasswd() {
        return existPasswd;
    }

    public void setExistPasswd(String existPasswd) {
        this.existPasswd = existPasswd;
    }

    public String getSuperviseType() {
        return superviseType;
    }

    public void setSuperviseType(String superviseType) {
        this.superviseType = superviseType;
    }

    /**
     * Returns the code exactly as set. Callers should match "1", "-1" or "-2" with equals, because
     * == on strings tests identity rather than content.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCstName() {
        return cstName;
    }

    public void setCstName(String cstName) {
        this.cstName = cstName;
    }


    public String getEaccno() {
        return eaccno;
    }

    public void setEaccno(String eaccno) {
        this.eaccno = eaccno;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * The amount stays text exactly as set, so "12.50" remains a string. Nothing here parses,
     * rounds or validates it.
     */
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDepositMoney() {
        return depositMoney;
    }

    public void setDepositMoney(String depositMoney) {
        this.depositMoney = depositMoney;
    }

    public String getNobindDeposit() {
        return nobindDeposit;
    }

    public void setNobindDeposit(String nobindDeposit) {
        this.nobindDeposit = nobindDeposit;
    }

    public String getCanOutaccount() {
        return canOutaccount;
    }

    public void setCanOutaccount(String canOutaccount) {
        this.canOutaccount = canOutaccount;
    }

    public String getCanInaccount() {
        return canInaccount;
    }

    public void setCanInaccount(String canInaccount) {
        this.canInaccount = canInaccount;
    }

    public String getDisburseMoney() {
        return disburseMoney;
    }

    public void setDisburseMoney(String disburseMoney) {
        this.disburseMoney = disburseMoney;
    }

    /**
     * Like the other balance fields, this value is independent. Nothing here computes it from
     * balance, depositMoney or disburseMoney.
     */
    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getAccountSource() {
        return accountSource;
    }

    public void setAccountSource(String accountSource) {
        this.accountSource = accountSource;
    }


    public int getIsChannelStatus() {
        return isChannelStatus;
    }

    public void setIsChannelStatus(int isChannelStatus) {
        this.isChannelStatus = isChannelStatus;
    }

    public String getBindCardNo() {
        return bindCardNo;
    }

    public void setBindCardNo(String bindCardNo) {
        this.bindCardNo = bindCardNo;
    }

    /**
     * There are three possible results: "-1", "1", or null when the value was never set, which is
     * the unknown default the field comment describes.
     */
    public String getPasswdStatus() {
        return passwdStatus;
    }

    public void setPasswdStatus(String passwdStatus) {
        this.passwdStatus = passwdStatus;
    }
}

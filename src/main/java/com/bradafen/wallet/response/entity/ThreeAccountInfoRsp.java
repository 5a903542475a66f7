/*
 * Holds account details as a head with its own return code and message, plus a body of account
 * fields, inside the base reply. A reply therefore carries two code and message pairs, respCode
 * with respDesc and retCode with retMsg, and nothing here keeps them in step. Both head and body
 * are null until their setters run.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

public class ThreeAccountInfoRsp extends ResponseBaseEntity{

    private BodyBean body;
    private HeadBean head;

    public BodyBean getBody() {
        return body;
    }

    public HeadBean getHead() {
        return head;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }


    /**
     * Static nested, so it can be created without an outer instance; it implements Serializable
     * because serializing the outer response throws NotSerializableException if a non-null field's
     * type is not serializable.
     */
    public static class HeadBean implements Serializable {
        /**
         * retCode : 1
         * retMsg : 调用成功
         */

        private String retCode;
        /**
         * Both head values stay null if the reply leaves them out.
         */
        private String retMsg;

        public String getRetCode() {
            return retCode;
        }

        public String getRetMsg() {
            return retMsg;
        }

        public void setRetCode(String retCode) {
            this.retCode = retCode;
        }

        public void setRetMsg(String retMsg) {
            this.retMsg = retMsg;
        }
    }

    /**
     * Serializable for the same reason as HeadBean; every field is a String, including balances,
     * dates and flags, so numbers and yes/no values must be parsed by the reader, and a missing
     * field is null rather than zero or false.
     */
    public static class BodyBean implements Serializable {

        /**
         * The fields from userId through mobile describe the holder and the bound card; they are
         * stored as given, with no masking or format checks.
         */
        private String userId;
        private String cstName;
        private String idType;
        private String idNumber;
        private String bindCardBankname;
        private String bindCardNo;
        private String mobile;
        private String eaccno;
        /**
         * accountType, accountSource and status are raw code strings; this class defines no set of
         * allowed values.
         */
        private String accountType;
        /**
         * availableBalance and balance are separate strings, and nothing here checks that the
         * available amount stays within the balance.
         */
        private String availableBalance;
        private String balance;
        private String accountSource;
        /**
         * The opening date is kept as unparsed text.
         */
        private String openAccountDate;
        private String status;
        /**
         * nobindDeposit and firstdayDeposit are stored verbatim, with no conversion or checks.
         */
        private String nobindDeposit;
        private String firstdayDeposit;
        private String bankName;
        /**
         * existPasswd is a string, not a boolean, so callers test its value.
         */
        private String existPasswd;
        private String superviseType;
        /**
         * disburseMoney and depositMoney are plain text amounts, like the balances above.
         */
        private String disburseMoney;
        private String depositMoney;

        public String getUserId() {
            return userId;
        }

        public String getCstName() {
            return cstName;
        }

        public String getIdType() {
            return idType;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getBindCardBankname() {
            return bindCardBankname;
        }

        public String getBindCardNo() {
            return bindCardNo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEaccno() {
            return eaccno;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getAvailableBalance() {
            return availableBalance;
        }

        public String getBalance() {
            return balance;
        }

        public String getAccountSource() {
            return accountSource;
        }

        public String getOpenAccountDate() {
            return openAccountDate;
        }

        public String getStatus() {
            return status;
        }

        public String getNobindDeposit() {
            return nobindDeposit;
        }

        public String getFirstdayDeposit() {
            return firstdayDeposit;
        }

        public String getBankName() {
            return bankName;
        }

        public String getExistPasswd() {
            return existPasswd;
        }

        public String getSuperviseType() {
            return superviseType;
        }

        public String getDisburseMoney() {
            return disburseMoney;
        }

        public String getDepositMoney() {
            return depositMoney;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setCstName(String cstName) {
            this.cstName = cstName;
        }

        public void setIdType(String idType) {
            this.idType = idType;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public void setBindCardBankname(String bindCardBankname) {
            this.bindCardBankname = bindCardBankname;
        }

        public void setBindCardNo(String bindCardNo) {
            this.bindCardNo = bindCardNo;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setEaccno(String eaccno) {
            this.eaccno = eaccno;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setAvailableBalance(String availableBalance) {
            this.availableBalance = availableBalance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setAccountSource(String accountSource) {
            this.accountSource = accountSource;
        }

        public void setOpenAccountDate(String openAccountDate) {
            this.openAccountDate = openAccountDate;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setNobindDeposit(String nobindDeposit) {
            this.nobindDeposit = nobindDeposit;
        }

        public void setFirstdayDeposit(String firstdayDeposit) {
            this.firstdayDeposit = firstdayDeposit;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setExistPasswd(String existPasswd) {
            this.existPasswd = existPasswd;
        }

        public void setSuperviseType(String superviseType) {
            this.superviseType = superviseType;
        }

        public void setDisburseMoney(String disburseMoney) {
            this.disburseMoney = disburseMoney;
        }

        public void setDepositMoney(String depositMoney) {
            this.depositMoney = depositMoney;
        }
    }
}

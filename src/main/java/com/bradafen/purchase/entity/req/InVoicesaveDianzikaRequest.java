/*
 * Request entity carrying invoice details, namely email, content, address, opening bank, number,
 * title and remark, together with a mobile number. The constructor hands its URL name and method
 * name to RequestBaseEntity. Each of the eight fields is private, starts as null and is set one by
 * one through its setter, with no validation or derived value.
 */
package com.bradafen.purchase.entity.req;

import com.bradafen.baselib.entity.RequestBaseEntity;

public class InVoicesaveDianzikaRequest extends RequestBaseEntity {
    private static final long serialVersionUID = 1L;
    private String invoiceEmail;
    private String invoiceContent;
    private String invoiceAddress;
    private String invoiceOpenBank;
    private String invoiceNumber;
    private String mobile;
    private String invoiceTitle;
    private String invoiceRemark;

    public InVoicesaveDianzikaRequest(String strUrlName, String methodName) {
        super(strUrlName, methodName);
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public String getInvoiceEmail() {
        return invoiceEmail;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvoiceOpenBank() {
        return invoiceOpenBank;
    }

    public String getInvoiceRemark() {
        return invoiceRemark;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Every setter stores its argument unchanged, including null or empty strings, so nothing here
     * rejects a missing invoice title, number or email.
     */
    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public void setInvoiceEmail(String invoiceEmail) {
        this.invoiceEmail = invoiceEmail;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setInvoiceOpenBank(String invoiceOpenBank) {
        this.invoiceOpenBank = invoiceOpenBank;
    }

    public void setInvoiceRemark(String invoiceRemark) {
        this.invoiceRemark = invoiceRemark;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}

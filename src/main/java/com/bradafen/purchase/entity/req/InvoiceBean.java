/*
 * Serializable id and name pair for an invoice choice, built empty or with both values, whose
 * toString prints "InvoiceBean [invoiceId=..., invoiceName=...]".
 */
package com.bradafen.purchase.entity.req;

import java.io.Serializable;

public class InvoiceBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String invoiceId;//发票id————key
    private String invoiceName;//发票名称————value
    /**
     * The no-argument constructor leaves both fields null; the two-argument one stores them as
     * given, with no check.
     */
    public InvoiceBean() {
        super();
    }
    public InvoiceBean(String invoiceId, String invoiceName) {
        super();
        this.invoiceId = invoiceId;
        this.invoiceName = invoiceName;
    }
    public String getInvoiceId() {
        return invoiceId;
    }
    public String getInvoiceName() {
        return invoiceName;
    }
    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }
    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    @Override
    public String toString() {
        return "InvoiceBean [invoiceId=" + invoiceId + ", invoiceName=" + invoiceName + "]";
    }

}

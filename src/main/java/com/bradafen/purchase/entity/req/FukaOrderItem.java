/*
 * Serializable order line item holding a quantity and face value plus cost, subtotal and
 * service-charge figures. All are filled through setters, and none is computed from the others.
 */
package com.bradafen.purchase.entity.req;

import java.io.Serializable;

public class FukaOrderItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private int quantity;//qty
    /**
     * faceValue and subTotal are boxed Float, so they are null until set, while the int fields
     * default to 0.
     */
    private Float faceValue;//金额
    private int subCost;
    private Float subTotal;
    private int subServiceCharge;

    public Float getFaceValue() {
        return faceValue;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getSubCost() {
        return subCost;
    }

    public int getSubServiceCharge() {
        return subServiceCharge;
    }

    public Float getSubTotal() {
        return subTotal;
    }

    public void setFaceValue(Float faceValue) {
        this.faceValue = faceValue;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSubCost(int subCost) {
        this.subCost = subCost;
    }

    public void setSubServiceCharge(int subServiceCharge) {
        this.subServiceCharge = subServiceCharge;
    }

    public void setSubTotal(Float subTotal) {
        this.subTotal = subTotal;
    }

    /**
     * Prints only quantity and faceValue; subCost, subTotal and subServiceCharge are left out of
     * log output.
     */
    @Override
    public String toString() {
        return "FukaOrderItem [quantity=" + quantity + ", faceValue=" + faceValue + "]";
    }

}

/*
 * Gathers everything one order-confirmation step carries in a single serializable object: the list
 * of EnterprisePreOrderBean items, amounts, the delivery choice and address, invoice settings,
 * customer identity, province, and the login and registration responses the order is built on. It
 * computes nothing. total, cardMoney, average, zhangshu and money are stored exactly as given, so
 * any agreement between them depends entirely on the code that sets them. Boolean fields named isX
 * expose accessors without the prefix, for example isNeedCheck() and setNeedCheck(), which is the
 * property name that bean-style mappers will see.
 */
package com.bradafen.wallet.entity;

import com.bradafen.wallet.response.entity.CompanyUsersLoginResp;
import com.bradafen.purchase.entity.req.InvoiceBean;
import com.bradafen.purchase.entity.rsp.EnterpriseRegisterBean;
import com.bradafen.wallet.response.entity.GetDeliverAddress;

import java.io.Serializable;
import java.util.ArrayList;

public class PreToOrderBean implements Serializable {
    /**
     * Fixed at 1L, so a stream written earlier still deserializes after compatible changes such as
     * adding a field, which just gets its default value.
     */
    private static final long serialVersionUID = 1L;
    /**
     * This and the other String fields start as null and are never validated.
     */
    private String phoneNumber;
    private String postAddress;
    /**
     * setOrderList stores the caller's list and getOrderList returns that same reference, so
     * adding or removing items through either side changes this bean.
     */
    private ArrayList<EnterprisePreOrderBean> orderList; //卡
    private boolean isShowQuan; //是否展示券
    private boolean isShowCompany; //是否展示公司
    //是否更新vip
    private boolean isUpdateVip;
    /**
     * Plain text, independent of chooseWayId; nothing here maps one onto the other.
     */
    private String postDelivery;
    //应付金额
    private double total; //金额
    //已购卡金额
    private double cardMoney;
    //寄送张数
    private int zhangshu;
    //选择的方式id
    private int chooseWayId;
    /**
     * A float, unlike the double amounts; mixing it with total or cardMoney widens it to double,
     * and it may carry float rounding.
     */
    private float average;
    //客服电话
    private CustomerServiceTel customerServiceTel;
    //配送地址
    private String detialAddress;
    /**
     * A text amount held separately from the double total; setting one does not update the other.
     */
    private String money;
    //是否需要发票
    private boolean isNeedCheck;
    //备注
    private String remark;
    //发票内容
    private String checkContent;
    //发票字段
    private InvoiceBean invoiceBean;
    //配送地址
    private GetDeliverAddress getDeliverAddress;
    /**
     * Reached through isReg() and setReg(), following the same prefix-dropping pattern as the
     * other isX flags.
     */
    private boolean isReg;

    /**
     * Together with realNameNum, stored as given with no format check.
     */
    private String realName;
    private String realNameNum;
    /**
     * Not included in toString output, so it does not show up in logs built from this bean.
     */
    private String userId;
    private String companyAddress;
    //客户的名称
    private String customName;
    private String customerAddress;
    /**
     * An int rather than a boolean; this class does not restrict which values are allowed.
     */
    private int isPerson;
    //省id
    private String provinceId;
    //省名称
    private String provinceName;
    /**
     * Held by reference, so later changes to that response object are visible through this bean.
     */
    private CompanyUsersLoginResp companyUsersLoginResp;
    /**
     * Also held by reference; its text in toString comes from EnterpriseRegisterBean's own
     * toString.
     */
    private EnterpriseRegisterBean responce;


    public float getAverage() {
        return average;
    }

    public double getCardMoney() {
        return cardMoney;
    }

    public String getCheckContent() {
        return checkContent;
    }

    public int getChooseWayId() {
        return chooseWayId;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public CompanyUsersLoginResp getCompanyUsersLoginResp() {
        return companyUsersLoginResp;
    }

    public String getCustomName() {
        return customName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public CustomerServiceTel getCustomerServiceTel() {
        return customerServiceTel;
    }

    public String getDetialAddress() {
        return detialAddress;
    }

    public GetDeliverAddress getGetDeliverAddress() {
        return getDeliverAddress;
    }

    public InvoiceBean getInvoiceBean() {
        return invoiceBean;
    }

    public int getIsPerson() {
        return isPerson;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Returns the stored list itself, which is null until setOrderList is called.
     */
    public ArrayList<EnterprisePreOrderBean> getOrderList() {
        return orderList;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPostAddress() {
        return postAddress;
    }

    public String getPostDelivery() {
        return postDelivery;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRealName() {
        return realName;
    }

    public String getRealNameNum() {
        return realNameNum;
    }

    public String getRemark() {
        return remark;
    }

    public EnterpriseRegisterBean getResponce() {
        return responce;
    }

    public double getTotal() {
        return total;
    }

    public String getUserId() {
        return userId;
    }

    public int getZhangshu() {
        return zhangshu;
    }

    /**
     * The accessor drops the "is" prefix of the field name, so the bean property is needCheck.
     */
    public boolean isNeedCheck() {
        return isNeedCheck;
    }

    public boolean isReg() {
        return isReg;
    }

    public boolean isShowCompany() {
        return isShowCompany;
    }

    public boolean isShowQuan() {
        return isShowQuan;
    }

    public boolean isUpdateVip() {
        return isUpdateVip;
    }

    public void setAverage(float average) {
        this.average = average;
    }

    public void setCardMoney(double cardMoney) {
        this.cardMoney = cardMoney;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public void setChooseWayId(int chooseWayId) {
        this.chooseWayId = chooseWayId;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyUsersLoginResp(CompanyUsersLoginResp companyUsersLoginResp) {
        this.companyUsersLoginResp = companyUsersLoginResp;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setCustomerServiceTel(CustomerServiceTel customerServiceTel) {
        this.customerServiceTel = customerServiceTel;
    }

    public void setDetialAddress(String detialAddress) {
        this.detialAddress = detialAddress;
    }

    public void setGetDeliverAddress(GetDeliverAddress getDeliverAddress) {
        this.getDeliverAddress = getDeliverAddress;
    }

    public void setInvoiceBean(InvoiceBean invoiceBean) {
        this.invoiceBean = invoiceBean;
    }

    public void setIsPerson(int isPerson) {
        this.isPerson = isPerson;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Paired with isNeedCheck(); a mapper looking for setIsNeedCheck would not find it.
     */
    public void setNeedCheck(boolean isNeedCheck) {
        this.isNeedCheck = isNeedCheck;
    }

    public void setOrderList(ArrayList<EnterprisePreOrderBean> orderList) {
        this.orderList = orderList;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPostAddress(String postAddress) {
        this.postAddress = postAddress;
    }

    public void setPostDelivery(String postDelivery) {
        this.postDelivery = postDelivery;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRealNameNum(String realNameNum) {
        this.realNameNum = realNameNum;
    }

    public void setReg(boolean isReg) {
        this.isReg = isReg;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResponce(EnterpriseRegisterBean responce) {
        this.responce = responce;
    }

    public void setShowCompany(boolean isShowCompany) {
        this.isShowCompany = isShowCompany;
    }

    public void setShowQuan(boolean isShowQuan) {
        this.isShowQuan = isShowQuan;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setUpdateVip(boolean isUpdateVip) {
        this.isUpdateVip = isUpdateVip;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setZhangshu(int zhangshu) {
        this.zhangshu = zhangshu;
    }

    @Override
    public String toString() {
        return "PreToOrderBean [responce=" + responce + ", isShowQuan="
                + isShowQuan + ", isShowCompany=" + isShowCompany
                + ", isUpdateVip=" + isUpdateVip + ", phoneNumber="
                + phoneNumber + ", customName=" + customName
                + ", companyAddress=" + companyAddress + ", customerAddress="
                + customerAddress + ", provinceId=" + provinceId
                + ", provinceName=" + provinceName + ", orderList=" + orderList
                + ", total=" + total + ", cardMoney=" + cardMoney
                + ", zhangshu=" + zhangshu + ", chooseWayId=" + chooseWayId
                + ", isPerson=" + isPerson + ", average=" + average
                + ", customerServiceTel=" + customerServiceTel
                + ", detialAddress=" + detialAddress + ", postDelivery="
                + postDelivery + ", postAddress=" + postAddress + ", money="
                + money + ", isNeedCheck=" + isNeedCheck + ", remark=" + remark
                + ", checkContent=" + checkContent + ", invoiceBean="
                + invoiceBean + ", getDeliverAddress=" + getDeliverAddress
                + ", realName=" + realName + ", realNameNum=" + realNameNum
                + ", companyUsersLoginResp=" + companyUsersLoginResp + "]";
    }

}

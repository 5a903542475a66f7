/*
 * Holds the state gathered before checkout payment: buyer contact and address fields, the order
 * list, amounts and card count, delivery choice, invoice data, real-name fields, and several
 * response objects carried along. Every member is a plain field with a getter and setter and no
 * checks. Callers can set fields in any order, and the bean keeps whatever it is given, including
 * null. Setters store nested objects and the order list by reference rather than copying them. The
 * class is Serializable with a fixed serialVersionUID, so Java serialization of a bean works only
 * if every non-null nested object is serializable too.
 */
package com.bradafen.purchase.entity.req;

import com.bradafen.purchase.entity.rsp.CompanyUsersLoginResp;
import com.bradafen.purchase.entity.rsp.EnterpriseRegisterBean;
import com.bradafen.purchase.entity.rsp.GetDeliverAddress;
import com.bradafen.purchase.entity.rsp.InViocegetDianzikaResponse;
import com.bradafen.purchase.entity.rsp.QueryExpressAddressItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * ToOrderBean:收银台去支付封装
 *
 */
public class PreToOrderBean implements Serializable {
    /**
     * Fixed at 1L, so a stream written before a field was added or removed still reads back
     * without a version mismatch. Fields missing from the stream take their Java defaults.
     */
    private static final long serialVersionUID = 1L;
    private String phoneNumber;               //电话号码
    private String customName;       //用户姓名
    private String companyAddress;             //企业地址
    private String customerAddress;           //用户地址
    private String provinceId;               //省id
    private String provinceName;               //省名字
    /**
     * Stored and returned as the same ArrayList instance, so elements a caller adds after
     * setOrderList show up through getOrderList and in toString.
     */
    private ArrayList<EnterprisePreOrderBean> orderList;//订单list
    /**
     * total and cardMoney are doubles while money is a String. Nothing in this class converts
     * between them or keeps them consistent.
     */
    private double total;                           //金额
    private double cardMoney;
    private int zhangshu;                          //卡片张数
    private int chooseWayId;                            //配送方式  1物流配送  2快递上门
    private int isPerson;                         //判断快递上门还是指定网点
    /**
     * A float, unlike the double amounts above, so it keeps only about seven significant digits;
     * for example 1234567.89f reads back as 1234567.9.
     */
    private float average;
    private CustomerServiceTel customerServiceTel;                   //电话
    /**
     * 商家响应bean
     */
    private EnterpriseRegisterBean responce;
    /**
     * 固话配送方式--更新
     */
    //电话列表
    private int telPosition = -1;

    /**
     * 物流配送方式--更新
     */
    //邮箱列表
    private int postPosition = -1;

    private String detialAddress;
    private String postDelivery;
    private String postAddress;
    private String cityId;
    /**
     * cityPosition starts at 0 like any int field, whereas telPosition and postPosition start at
     * -1. A fresh bean therefore reads 0 here but -1 for those two.
     */
    private int cityPosition;

    private String money;
    /**
     * Accessors for boolean fields named with an is prefix drop the prefix (isNeedCheck() and
     * setNeedCheck). JavaBeans-style tools therefore see properties such as needCheck, showQuan,
     * reg and saveInvoice rather than the field names.
     */
    private boolean isNeedCheck;
    private int checkTyoe;
    private String checkContent;
    private String remark;
    private boolean isShowQuan;

    private boolean isShowCompany;
    private boolean isUpdateVip;
    private boolean isSaveInvoice;

    private int selectInvoiceType;
    /**
     * 发票信息
     */
    private InvoiceBean invoiceBean;
    /**
     * 企业历史开票
     */
    InViocegetDianzikaResponse invoiceHistoryRsp;

    /**
     * 地址响应
     */
    private GetDeliverAddress getDeliverAddress;
    /**
     *  1--无，2--快递单号，3--发票信息
     */
    private int payMode;
    /**
     * 是否需要实名认证
     */
    private String isNeedRealName;
    private boolean isReg;

    private String levelType;

    private String realName;

    /**
     * A flag separate from the realName string and from isNeedRealName, which is kept as a String.
     * setRealName is overloaded on boolean and String to write one or the other.
     */
    private boolean isRealName;
    private String realNameNum;
    private String cardName;
    /**
     * cardStyle and cardType hold their codes as strings such as "1", so comparing them needs
     * equals on the string rather than an int check.
     */
    private String cardStyle;              //1 为 原卡,0 为均卡
    private String expiryDate;          //卡片有效期
    private String cardType;               //卡片类型(1为实体卡，2为虚拟卡)
    private String cardHintTxt;
    private String postHintTxt;

    private String userId;

    private CompanyUsersLoginResp companyUsersLoginResp;

    private QueryExpressAddressItem queryExpressAddressItem;

    /**
     * Leaves every field at its Java default (null, 0, 0.0 or false), except telPosition and
     * postPosition, which their initializers set to -1.
     */
    public PreToOrderBean() {
        super();
    }

    public QueryExpressAddressItem getQueryExpressAddressItem() {
        return queryExpressAddressItem;
    }

    public void setQueryExpressAddressItem(QueryExpressAddressItem queryExpressAddressItem) {
        this.queryExpressAddressItem = queryExpressAddressItem;
    }

    /**
     * isPerson is an int despite its name, so its accessors use get and set rather than is. Any
     * int the caller passes is stored unchecked.
     */
    public int getIsPerson() {
        return isPerson;
    }

    public void setIsPerson(int isPerson) {
        this.isPerson = isPerson;
    }

    public void setAverage(float average) {
        this.average = average;
    }

    public float getAverage() {
        return average;
    }

    public boolean isUpdateVip() {
        return isUpdateVip;
    }

    public void setUpdateVip(boolean updateVip) {
        isUpdateVip = updateVip;
    }

    public int getChooseWayId() {
        return chooseWayId;
    }

    public void setChooseWayId(int chooseWayId) {
        this.chooseWayId = chooseWayId;
    }

    /**
     * Returns -1 until setTelPosition is called, because the field initializer sets it so. A
     * stored 0 is thus distinct from the unset value.
     */
    public int getTelPosition() {
        return telPosition;
    }

    public void setTelPosition(int telPosition) {
        this.telPosition = telPosition;
    }

    /**
     * Starts at -1 like telPosition. setPostPosition stores any int without a range check.
     */
    public int getPostPosition() {
        return postPosition;
    }

    public void setPostPosition(int postPosition) {
        this.postPosition = postPosition;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Returns null until setOrderList is called, since the constructor creates no empty list.
     */
    public ArrayList<EnterprisePreOrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(ArrayList<EnterprisePreOrderBean> orderList) {
        this.orderList = orderList;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getCardMoney() {
        return cardMoney;
    }

    public void setCardMoney(double cardMoney) {
        this.cardMoney = cardMoney;
    }

    public int getZhangshu() {
        return zhangshu;
    }

    public void setZhangshu(int zhangshu) {
        this.zhangshu = zhangshu;
    }

    public CustomerServiceTel getCustomerServiceTel() {
        return customerServiceTel;
    }

    public void setCustomerServiceTel(CustomerServiceTel customerServiceTel) {
        this.customerServiceTel = customerServiceTel;
    }


    public EnterpriseRegisterBean getResponce() {
        return responce;
    }

    public void setResponce(EnterpriseRegisterBean responce) {
        this.responce = responce;
    }

    public String getDetialAddress() {
        return detialAddress;
    }

    public void setDetialAddress(String detialAddress) {
        this.detialAddress = detialAddress;
    }

    public String getPostDelivery() {
        return postDelivery;
    }

    public void setPostDelivery(String postDelivery) {
        this.postDelivery = postDelivery;
    }

    public String getPostAddress() {
        return postAddress;
    }

    public void setPostAddress(String postAddress) {
        this.postAddress = postAddress;
    }

    public int getCityPosition() {
        return cityPosition;
    }

    public void setCityPosition(int cityPosition) {
        this.cityPosition = cityPosition;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }


    public boolean isNeedCheck() {
        return isNeedCheck;
    }

    public void setNeedCheck(boolean needCheck) {
        isNeedCheck = needCheck;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public InvoiceBean getInvoiceBean() {
        return invoiceBean;
    }

    public void setInvoiceBean(InvoiceBean invoiceBean) {
        this.invoiceBean = invoiceBean;
    }
    /**
     * The field behind this getter has package access, so classes in this package can also read or
     * replace it without the accessors.
     */
    public InViocegetDianzikaResponse getInvoiceHistoryRsp() {
        return invoiceHistoryRsp;
    }

    public void setInvoiceHistoryRsp(InViocegetDianzikaResponse invoiceHistoryRsp) {
        this.invoiceHistoryRsp = invoiceHistoryRsp;
    }
    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardStyle() {
        return cardStyle;
    }

    public void setCardStyle(String cardStyle) {
        this.cardStyle = cardStyle;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public int getCheckTyoe() {
        return checkTyoe;
    }

    public void setCheckTyoe(int checkTyoe) {
        this.checkTyoe = checkTyoe;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getIsNeedRealName() {
        return isNeedRealName;
    }

    public void setIsNeedRealName(String isNeedRealName) {
        this.isNeedRealName = isNeedRealName;
    }

    /**
     * Writes the boolean flag isRealName, not the realName string. A call with a String argument
     * resolves to the overload further down instead.
     */
    public void setRealName(boolean realName) {
        isRealName = realName;
    }

    public String getLevelType() {
        return levelType;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    /**
     * Returns the name string. The boolean set by setRealName(boolean) is read through
     * isRealName().
     */
    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRealNameNum() {
        return realNameNum;
    }

    public void setRealNameNum(String realNameNum) {
        this.realNameNum = realNameNum;
    }

    public String getCardHintTxt() {
        return cardHintTxt;
    }

    public void setCardHintTxt(String cardHintTxt) {
        this.cardHintTxt = cardHintTxt;
    }

    public String getPostHintTxt() {
        return postHintTxt;
    }

    public void setPostHintTxt(String postHintTxt) {
        this.postHintTxt = postHintTxt;
    }

    public boolean isRealName() {
        return isRealName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isReg() {
        return isReg;
    }

    public void setReg(boolean reg) {
        isReg = reg;
    }

    public int getSelectInvoiceType() {
        return selectInvoiceType;
    }

    public void setSelectInvoiceType(int selectInvoiceType) {
        this.selectInvoiceType = selectInvoiceType;
    }

    /**
     * The field is named getDeliverAddress, which doubles the get prefix in both accessor names.
     */
    public GetDeliverAddress getGetDeliverAddress() {
        return getDeliverAddress;
    }

    public void setGetDeliverAddress(GetDeliverAddress getDeliverAddress) {
        this.getDeliverAddress = getDeliverAddress;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public boolean isShowQuan() {
        return isShowQuan;
    }

    public void setShowQuan(boolean showQuan) {
        isShowQuan = showQuan;
    }

    public boolean isShowCompany() {
        return isShowCompany;
    }

    public void setShowCompany(boolean showCompany) {
        isShowCompany = showCompany;
    }

    public CompanyUsersLoginResp getCompanyUsersLoginResp() {
        return companyUsersLoginResp;
    }

    public void setCompanyUsersLoginResp(CompanyUsersLoginResp companyUsersLoginResp) {
        this.companyUsersLoginResp = companyUsersLoginResp;
    }

    public boolean isSaveInvoice() {
        return isSaveInvoice;
    }

    public void setSaveInvoice(boolean saveInvoice) {
        isSaveInvoice = saveInvoice;
    }

    @Override
    public String toString() {
        // Lists only part of the state. Left out are cityId, cityPosition, telPosition,
        // postPosition, checkTyoe, selectInvoiceType, isSaveInvoice, invoiceHistoryRsp, payMode,
        // isNeedRealName, isReg, levelType, isRealName, the card fields, the hint texts, userId
        // and queryExpressAddressItem. Nested objects and the order list print through their own
        // toString, and null fields print as the text null.
        return "PreToOrderBean [responce=" + responce + ", isShowQuan=" + isShowQuan + ", isShowCompany=" + isShowCompany + ", isUpdateVip=" + isUpdateVip + ", phoneNumber=" + phoneNumber + ", customName=" + customName + ", companyAddress=" + companyAddress + ", customerAddress=" + customerAddress + ", provinceId=" + provinceId + ", provinceName=" + provinceName + ", orderList=" + orderList + ", total=" + total + ", cardMoney=" + cardMoney + ", zhangshu=" + zhangshu + ", chooseWayId=" + chooseWayId + ", isPerson=" + isPerson + ", average=" + average + ", customerServiceTel=" + customerServiceTel + ", detialAddress=" + detialAddress + ", postDelivery=" + postDelivery + ", postAddress=" + postAddress + ", money=" + money + ", isNeedCheck=" + isNeedCheck + ", remark=" + remark + ", checkContent=" + checkContent + ", invoiceBean=" + invoiceBean + ", getDeliverAddress=" + getDeliverAddress + ", realName=" + realName + ", realNameNum=" + realNameNum + ", companyUsersLoginResp=" + companyUsersLoginResp + "]";
    }
}

/*
 * Gathers what the wallet home page shows: a head carousel entry, the middle carousel images,
 * three lists of function entries and a link to the mall order list. Each part is a plain field
 * that is set and read on its own, with no checks or defaults.
 */
package com.bradafen.wallet.response.entity;

import java.util.List;

/**
 * 富卡大钱包首页功能
 * 
 */
public class GetHomePageAllFunctionRsp extends ResponseBaseEntity {

    /**
     * A single HomeImgBean despite the plural name, unlike the middle carousel, which is a list.
     */
    private HomeImgBean headLooppicItems;// 头部轮播图（背景）
    /**
     * Null until set; check it before iterating.
     */
    private List<HomeImgBean> middleLooppicItems;// 中部轮播图
    /**
     * All three function lists use the AllApplyResponse.MoreApply type, so entries can move
     * between them without conversion.
     */
    private List<AllApplyResponse.MoreApply> firstFunctionList;// 第一区：新申请富卡、我的富卡、积分换礼、热销代销
    private List<AllApplyResponse.MoreApply> secondFunctionList;// 第二区：周边服务、业务大全
    private List<AllApplyResponse.MoreApply> iconFunctionList;// 功能入口列表
    private String myFukaMallOrderUrl;//富卡商城订单列表

    public HomeImgBean getHeadLooppicItems() {
        return headLooppicItems;
    }

    public void setHeadLooppicItems(HomeImgBean headLooppicItems) {
        this.headLooppicItems = headLooppicItems;
    }

    public List<HomeImgBean> getMiddleLooppicItems() {
        return middleLooppicItems;
    }

    public void setMiddleLooppicItems(List<HomeImgBean> middleLooppicItems) {
        this.middleLooppicItems = middleLooppicItems;
    }

    public List<AllApplyResponse.MoreApply> getFirstFunctionList() {
        return firstFunctionList;
    }

    public void setFirstFunctionList(List<AllApplyResponse.MoreApply> firstFunctionList) {
        this.firstFunctionList = firstFunctionList;
    }

    public List<AllApplyResponse.MoreApply> getSecondFunctionList() {
        return secondFunctionList;
    }

    public void setSecondFunctionList(List<AllApplyResponse.MoreApply> secondFunctionList) {
        this.secondFunctionList = secondFunctionList;
    }

    public List<AllApplyResponse.MoreApply> getIconFunctionList() {
        return iconFunctionList;
    }

    public void setIconFunctionList(List<AllApplyResponse.MoreApply> iconFunctionList) {
        this.iconFunctionList = iconFunctionList;
    }

    public String getMyFukaMallOrderUrl() {
        return myFukaMallOrderUrl;
    }

    public void setMyFukaMallOrderUrl(String myFukaMallOrderUrl) {
        this.myFukaMallOrderUrl = myFukaMallOrderUrl;
    }
}

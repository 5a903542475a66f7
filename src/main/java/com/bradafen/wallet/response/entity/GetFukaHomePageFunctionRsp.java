/*
 * Feeds the card wallet home page with two card lists, one of entiry cards and one of virtual
 * cards, each with its own count, plus a total balance as text. The counts are separate ints that
 * are set on their own, so nothing keeps them equal to the list sizes, and both read 0 until set.
 */
package com.bradafen.wallet.response.entity;

import com.bradafen.wallet.entity.NewFuKa;

import java.util.ArrayList;

/**
 * 富卡大钱包首页功能
 * 
 */
public class GetFukaHomePageFunctionRsp extends ResponseBaseEntity {
    
    private static final long serialVersionUID = 1L;

    private ArrayList<NewFuKa> entiryCardItemList;//	卡列表
    /**
     * Not derived from entiryCardItemList: a list of three cards with this never set still reports
     * 0.
     */
    private int entiryCardNum;//	卡片数量
    /**
     * Kept as text, so summing or comparing balances needs parsing first.
     */
    private String totalBalance;//	卡片总余额
    private ArrayList<NewFuKa> virtualCardItemList;//	卡
    /**
     * Set separately from virtualCardItemList, in the same way as entiryCardNum.
     */
    private int virtualCardNum;//	卡片数量

    /**
     * @return 返回 entiryCardItemList
     */
    public ArrayList<NewFuKa> getEntiryCardItemList() {
        return entiryCardItemList;
    }

    /**
     * @param 对entiryCardItemList进行赋值
     */
    public void setEntiryCardItemList(ArrayList<NewFuKa> entiryCardItemList) {
        this.entiryCardItemList = entiryCardItemList;
    }

    /**
     * @return 返回 entiryCardNum
     */
    public int getEntiryCardNum() {
        return entiryCardNum;
    }

    /**
     * @param 对entiryCardNum进行赋值
     */
    public void setEntiryCardNum(int entiryCardNum) {
        this.entiryCardNum = entiryCardNum;
    }

    /**
     * @return 返回 totalBalance
     */
    public String getTotalBalance() {
        return totalBalance;
    }

    /**
     * @param 对totalBalance进行赋值
     */
    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    /**
     * @return 返回 virtualCardItemList
     */
    public ArrayList<NewFuKa> getVirtualCardItemList() {
        return virtualCardItemList;
    }

    /**
     * @param 对virtualCardItemList进行赋值
     */
    public void setVirtualCardItemList(ArrayList<NewFuKa> virtualCardItemList) {
        this.virtualCardItemList = virtualCardItemList;
    }

    /**
     * @return 返回 virtualCardNum
     */
    public int getVirtualCardNum() {
        return virtualCardNum;
    }

    /**
     * @param 对virtualCardNum进行赋值
     */
    public void setVirtualCardNum(int virtualCardNum) {
        this.virtualCardNum = virtualCardNum;
    }
}

package com.bratenix.paltform.credit.sdk.bean;

/**
 * 还款记录列表项: type 1 为月份分组标题(groupName), 0 为一条还款记录
 */
public class Item extends UpRepayRecordItem {
    public int type;
    public String groupName;

    public Item(int type, String groupName) {
        super((UpRepayRecordItem) null);
        this.type = type;
        this.groupName = groupName;
    }

    public Item(int type, UpRepayRecordItem record) {
        super(record);
        this.type = type;
    }
}

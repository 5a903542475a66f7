package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;
import java.util.List;

public class QueryEnterpriseRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private List<QueryEnterpriseItem> enterpriseNameDtos;
    private int totalNum;

    public List<QueryEnterpriseItem> getEnterpriseNameDtos() {
        return enterpriseNameDtos;
    }

    public void setEnterpriseNameDtos(List<QueryEnterpriseItem> enterpriseNameDtos) {
        this.enterpriseNameDtos = enterpriseNameDtos;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}

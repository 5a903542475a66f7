/*
 * Response entity carrying a list of EnterpriseQiYeCunLiangBean records on top of
 * ResponseBaseEntity; the setter keeps the caller's list and the getter hands back that same
 * instance.
 */
package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;

import java.util.List;

public class EnterpriseCunLiangBean extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;

    List<EnterpriseQiYeCunLiangBean> companyInfos;

    public List<EnterpriseQiYeCunLiangBean> getCompanyInfos() {
        return companyInfos;
    }

    public void setCompanyInfos(List<EnterpriseQiYeCunLiangBean> companyInfos) {
        this.companyInfos = companyInfos;
    }
}

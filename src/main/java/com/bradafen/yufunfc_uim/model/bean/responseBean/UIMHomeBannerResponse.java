/*
 * Extends ResponseBean with one list of UIMHomeBannerData entries, pics, which is null until set
 * and is returned as the stored list itself.
 */
package com.bradafen.yufunfc_uim.model.bean.responseBean;

import com.bradafen.common.bean.ResponseBean;

import java.util.List;

/**
 * 首页的轮播图片
 */

public class UIMHomeBannerResponse extends ResponseBean{

    private List<UIMHomeBannerData>  pics;

    public List<UIMHomeBannerData> getPics() {
        return pics;
    }

    public void setPics(List<UIMHomeBannerData> pics) {
        this.pics = pics;
    }
}

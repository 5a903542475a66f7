// Stand-in for uuch adDialog (com.uuch.adlibrary.bean): one ad, known by its image URL.
package com.uuch.adlibrary.bean;

public class AdInfo {
    private String activityImg;

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }
}

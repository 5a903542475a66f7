/*
 * Extends ResponseBaseEntity with two flags stored as Strings rather than booleans, so callers
 * compare them as text; their values are not interpreted here.
 */
package com.bradafen.wallet.response.entity;

public class UserPageConfigResponse extends ResponseBaseEntity {
    private String isFundManage;
    private String isPushPerson;

    public String getIsFundManage() {
        return isFundManage;
    }

    public String getIsPushPerson() {
        return isPushPerson;
    }

    public void setIsFundManage(String isFundManage) {
        this.isFundManage = isFundManage;
    }

    public void setIsPushPerson(String isPushPerson) {
        this.isPushPerson = isPushPerson;
    }
}

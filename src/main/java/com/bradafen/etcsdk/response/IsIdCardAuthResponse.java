/*
 * Extends ResponseBean with one isAuth string, which is public and also has a getter and setter.
 */
package com.bradafen.etcsdk.response;

import com.bradafen.common.bean.ResponseBean;

/**
 * 授权结果
 */
public class IsIdCardAuthResponse extends ResponseBean {
    public String isAuth;

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }
}

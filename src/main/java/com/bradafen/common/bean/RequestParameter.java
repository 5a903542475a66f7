package com.bradafen.common.bean;

import java.io.Serializable;

/**
 * 请求参数 (名称/值)
 */
public class RequestParameter implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String value;

    public RequestParameter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

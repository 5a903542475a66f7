package com.bradafen.purchase.entity.rsp;

import java.io.Serializable;

public class ProvinceList implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String provinceCity;
    private boolean leaf;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProvinceCity() {
        return provinceCity;
    }

    public void setProvinceCity(String provinceCity) {
        this.provinceCity = provinceCity;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }
}

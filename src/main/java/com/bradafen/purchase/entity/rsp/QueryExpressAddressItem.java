package com.bradafen.purchase.entity.rsp;

import java.io.Serializable;

public class QueryExpressAddressItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String username;
    private String telephone;
    private String delocation;
    private String deaddress;
    private String design;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getDelocation() {
        return delocation;
    }

    public void setDelocation(String delocation) {
        this.delocation = delocation;
    }

    public String getDeaddress() {
        return deaddress;
    }

    public void setDeaddress(String deaddress) {
        this.deaddress = deaddress;
    }

    public String getDesign() {
        return design;
    }

    public void setDesign(String design) {
        this.design = design;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QueryExpressAddressItem && ((QueryExpressAddressItem) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}

/*
 * Request entity holding one address record: the strings deaddress, delocation, design, telephone,
 * userid and username, plus an int id. The url and tag go to the RequestBaseEntity constructor,
 * and every other field is filled through setters.
 */
package com.bradafen.purchase.entity.req;

import com.bradafen.baselib.entity.RequestBaseEntity;

public class SaveExpressAddressReq extends RequestBaseEntity {

    public SaveExpressAddressReq(String url, String tag) {
        super(url, tag);
    }

    private String deaddress;
    private String delocation;
    private String design;
    /**
     * Unlike the string fields, id is a primitive int, so an id that was never set reads back as 0
     * rather than null and cannot be left absent.
     */
    private int id;
    private String telephone;
    private String userid;
    private String username;

    public String getDeaddress() {
        return deaddress;
    }

    public void setDeaddress(String deaddress) {
        this.deaddress = deaddress;
    }

    public String getDelocation() {
        return delocation;
    }

    public void setDelocation(String delocation) {
        this.delocation = delocation;
    }

    public String getDesign() {
        return design;
    }

    public void setDesign(String design) {
        this.design = design;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

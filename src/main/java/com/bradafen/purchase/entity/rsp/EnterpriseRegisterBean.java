package com.bradafen.purchase.entity.rsp;

import java.io.Serializable;

public class EnterpriseRegisterBean implements Serializable {
    private static final long serialVersionUID = 1L;
}

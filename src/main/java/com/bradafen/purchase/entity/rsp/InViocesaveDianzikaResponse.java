package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;

public class InViocesaveDianzikaResponse extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
}

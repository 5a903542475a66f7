package com.bradafen.yufunfc_uim.model.bean.responseBean;

import com.bradafen.common.bean.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 读卡指令集合(cpuReadCard)
 */
public class UIMReadCardCommandResponse extends ResponseBean {

    private List<Command> data;

    public List<Command> getData() {
        return data;
    }

    public void setData(List<Command> data) {
        this.data = data;
    }

    public static class Command implements Serializable {
        private String APDUDATA;

        public String getAPDUDATA() {
            return APDUDATA;
        }

        public void setAPDUDATA(String APDUDATA) {
            this.APDUDATA = APDUDATA;
        }
    }
}

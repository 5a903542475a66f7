/*
 * Response to the face-recognition status query, holding one status code; as an int it reads 0
 * when never set, which is the same as the no-qualification code.
 */
package com.bradafen.wallet.response.entity;

/**
 * Title:人脸识别开通状态查询
 *
 */
public class FaceStatusQueryRsp extends ResponseBaseEntity {

    /**是否开通人脸识别 0:无资质 1:已开通,未绑卡 2:已开通,已绑卡*/
    private int openStatus;

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }
}

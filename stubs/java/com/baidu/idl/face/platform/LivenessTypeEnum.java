// Stand-in for Baidu face SDK's LivenessTypeEnum (com.baidu.idl.face.platform): the liveness actions the app asks for.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye
}

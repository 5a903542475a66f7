// Stand-in for Baidu face SDK's IInitCallback (com.baidu.idl.face.platform.listener): result of the licence check.
package com.baidu.idl.face.platform.listener;

public interface IInitCallback {
    void initSuccess();

    void initFailure(int errCode, String errMsg);
}

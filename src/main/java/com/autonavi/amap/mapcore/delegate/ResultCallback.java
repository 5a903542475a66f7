/*
 * Single-method callback that receives a CallbackResult; having one abstract method, it can be
 * implemented as a lambda.
 */
package com.autonavi.amap.mapcore.delegate;

import com.amap.api.mapcore.util.CallbackResult;

public interface ResultCallback {
    void onResult(CallbackResult result);
}

/*
 * Callback receiving either a success string or a ResponseBase describing failure.
 */
package com.bratenix.paltform.credit.sdk.common.inter;

import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;

public interface JsonCallBack {
    public void onSuccess(String s);
    public void onFailed(ResponseBase responseBase);
}

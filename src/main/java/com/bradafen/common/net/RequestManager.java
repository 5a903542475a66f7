package com.bradafen.common.net;

import com.bradafen.common.bean.RequestParameter;
import com.bradafen.common.bean.URLData;

import java.util.List;

/**
 * 创建网络请求
 */
public class RequestManager {

    public HttpRequest createRequest(URLData urlData, RequestCallback requestCallback) {
        return createRequest(urlData, null, requestCallback);
    }

    public HttpRequest createRequest(URLData urlData, List<RequestParameter> params, RequestCallback requestCallback) {
        return new HttpRequest(urlData, params, requestCallback);
    }
}

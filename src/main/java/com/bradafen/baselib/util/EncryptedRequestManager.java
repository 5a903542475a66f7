/*
 * Wraps a JSON string with WalletEncryptUtils and posts it to the wallet endpoint. The request is
 * built by the activity's request manager and run on the shared thread pool, and results go to the
 * given callback. getInstance lazily creates the singleton and its codec and Gson fields.
 */
package com.bradafen.baselib.util;

import com.bradafen.baselib.base.BaseActivity;
import com.bradafen.common.bean.URLData;
import com.bradafen.common.encrypt.NetProtocolServerCodec;
import com.bradafen.common.encrypt.WalletEncryptUtils;
import com.bradafen.common.net.DefaultThreadPool;
import com.bradafen.common.net.HttpRequest;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.common.net.RequestCallback;

/**
 * 加密请求管理类
 */
public class EncryptedRequestManager {

    private static EncryptedRequestManager instance;
    private static NetProtocolServerCodec codec;

    private static com.google.gson.Gson gson;

    private EncryptedRequestManager() {
    }

    /**
     * Synchronized so that concurrent first calls share one instance. The codec and gson checks
     * run on every call, not only when the instance is first created.
     */
    public static synchronized EncryptedRequestManager getInstance(){
        if (instance == null){
            instance = new EncryptedRequestManager();
        }

        if (codec == null){
            codec = new NetProtocolServerCodec();
        }

        if (gson == null){
            gson = new com.google.gson.Gson();
        }


        return instance;
    }


    /**
     * 发送加密请求
     * @param jsonStr
     * @param activity
     * @param callback
     */
    public void sendEncryptedRequest(String jsonStr ,BaseActivity activity,RequestCallback callback){
        URLData urlData = new URLData();
        urlData.setEncryptJson(WalletEncryptUtils.encode(jsonStr));
        // Same address as AppConfig.URL_SIMPLE_JSON, but it is built at call time, so it reflects
        // the current NetAddressURL values.
        urlData.setUrl(NetAddressURL.IP_JSON_ADDRESS + "/metwallet" + NetAddressURL.STATIC_WEB + "/index/json");
        urlData.setWallet(true);
        urlData.setNetType("post");

        HttpRequest request = activity.getRequestManager().createRequest(urlData, callback);

        // The request runs off the calling thread, and this method returns right away.
        DefaultThreadPool.getInstance().execute(request);
    }



}

package com.bradafen.common.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.bradafen.common.bean.RequestParameter;
import com.bradafen.common.bean.Response;
import com.bradafen.common.bean.ResponseBean;
import com.bradafen.common.bean.URLData;
import com.bradafen.common.encrypt.NetProtocolServerCodec;
import com.bradafen.common.encrypt.WalletEncryptUtils;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * 一次HTTP POST请求, 由 DefaultThreadPool 执行, 结果在主线程回调.
 * 钱包接口 (URLData.isWallet): 请求体为加密json, 返回 "1|..." 解密后回调 onSuccess, 其他 "x|code|desc" 回调 onErrorMsg.
 * 其他接口: 表单提交参数, 返回 Response json, 其 data 用 KEY 解密后按 retCode 回调 onSuccess / onError.
 */
public class HttpRequest implements Runnable {
    private static final String TAG = "HttpRequest";
    private static final int TIMEOUT = 30 * 1000;
    private static final String SUCCESS_CODE = "0000";
    /** 当前非钱包接口的AES密钥 (RemoteService.getEncString 设置) */
    public static String KEY = "";

    private final URLData urlData;
    private final List<RequestParameter> params;
    private final RequestCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public HttpRequest(URLData urlData, List<RequestParameter> params, RequestCallback callback) {
        this.urlData = urlData;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        String result;
        try {
            if (urlData.isWallet()) {
                result = post(urlData.getUrl(), urlData.getEncryptJson(), "application/json; charset=utf-8");
            } else {
                result = post(urlData.getUrl(), formBody(), "application/x-www-form-urlencoded; charset=utf-8");
            }
        } catch (Exception e) {
            Log.e(TAG, "request " + urlData.getUrl() + " failed: " + e);
            fail("网络异常,请稍后重试");
            return;
        }
        if (TextUtils.isEmpty(result)) {
            fail("网络异常,请稍后重试");
        } else if (urlData.isWallet()) {
            handleWallet(result);
        } else {
            handleServer(result);
        }
    }

    private void handleWallet(String result) {
        try {
            if (result.startsWith("1")) {
                success(WalletEncryptUtils.decode(result));
            } else {
                String[] parts = result.split("\\|");
                final String code = parts[1];
                final String desc = new String(Base64.decode(parts[2], Base64.DEFAULT), "UTF-8");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onErrorMsg(desc, code);
                    }
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "bad answer: " + e);
            fail("数据解析异常,请稍后重试");
        }
    }

    private void handleServer(String result) {
        try {
            Gson gson = new Gson();
            Response response = gson.fromJson(result, Response.class);
            if (response == null || TextUtils.isEmpty(response.getData())) {
                error(new ResponseBean(response == null ? null : response.getCode(), "服务器返回异常"));
                return;
            }
            String json = NetProtocolServerCodec.decryptFromBase64(response.getData(), KEY, "utf-8");
            ResponseBean bean = gson.fromJson(json, ResponseBean.class);
            if (bean != null && SUCCESS_CODE.equals(bean.getRetCode())) {
                success(json);
            } else {
                error(bean != null ? bean : new ResponseBean(response.getCode(), "服务器返回异常"));
            }
        } catch (Exception e) {
            Log.e(TAG, "bad answer: " + e);
            fail("数据解析异常,请稍后重试");
        }
    }

    private String formBody() throws Exception {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (RequestParameter p : params) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=');
                sb.append(p.getValue() == null ? "" : URLEncoder.encode(p.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private String post(String url, String body, String contentType) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            OutputStream out = conn.getOutputStream();
            out.write((body == null ? "" : body).getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, url + " answered HTTP " + conn.getResponseCode());
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    private void success(final String content) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(content);
            }
        });
    }

    private void error(final ResponseBean bean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(bean);
            }
        });
    }

    private void fail(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(message);
            }
        });
    }
}

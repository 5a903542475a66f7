package com.bradafen.baselib.http;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.bradafen.baselib.callback.ResponseCallback;
import com.bradafen.baselib.util.AppConfig;
import com.bradafen.baselib.util.Logger;
import com.bradafen.common.encrypt.WalletEncryptUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 钱包报文请求: 加密后POST到 AppConfig.URL_SIMPLE_JSON, 返回解密后回调.
 * 返回 "1|..." 为成功; 其他为 "type|code|desc(Base64)".
 */
public class HttpAsyncTask extends AsyncTask<String, Void, String> {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS).build();
    private ResponseCallback callback;

    public HttpAsyncTask(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            RequestBody body = RequestBody.create(JSON, WalletEncryptUtils.encode(params[0]));
            Request request = new Request.Builder().url(AppConfig.URL_SIMPLE_JSON).post(body).build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                return response.body().string();
            }
        } catch (Exception e) {
            Logger.logError("HttpAsyncTask", "" + e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        if (TextUtils.isEmpty(result)) {
            callback.setNoData("网络异常,请稍后再试");
        } else if (result.equals("1")) {// 返回1代表异常
            callback.setConnectDesc("网络超时 ,请稍后重试");
        } else {
            try {
                if (result.startsWith("1")) {
                    callback.setOKData(WalletEncryptUtils.decode(result));
                } else {
                    String[] parts = result.split("\\|");
                    String respCode = parts[1];
                    String respDesc = new String(Base64.decode(parts[2], Base64.DEFAULT), "UTF-8");
                    callback.setErrorData(respDesc, respCode);
                }
            } catch (Exception e) {
                Logger.logError("HttpAsyncTask", "" + e);
                callback.setNoData("网络异常,请稍后再试");
            }
        }
    }
}

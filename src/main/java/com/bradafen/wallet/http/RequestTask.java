/*
 * Sends an encrypted JSON body to the fixed AppConstants.URL_SIMPLE_JSON endpoint in the
 * background and decodes the reply for a ResponseCallback on the UI thread. doInBackground
 * encrypts params[0], adds a userId header when the global userId is set, and returns the body or
 * null. onPostExecute parses a pipe-separated reply whose first character selects success or
 * error. On error it stores the code and message in AppConstants before calling setErrorData.
 */
package com.bradafen.wallet.http;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.bradafen.common.encrypt.WalletEncryptUtils;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.callback.ResponseCallback;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.etcsdk.utils.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 关于HttpClient异步封装的工具类.
 * json  UTF-8编码
 */
public class RequestTask  extends AsyncTask<String, Void, String> {
    private final String CHARSET = "UTF-8"; // 定义字符集编码
    private OkHttpClient mOkHttpClient = new OkHttpClient(); // 定义OkHttp连接客户端对象
    private ResponseCallback callback;                              // 回调接口

    public static final MediaType JSON = MediaType
            .parse("application/json; charset=utf-8");

    /**
     * 构造函数
     *
     * @param callback 回调接口
     */
    public RequestTask(ActivityCallback callback) {
        // The field is typed ResponseCallback, so this assignment compiles only because
        // ActivityCallback is assignable to ResponseCallback.
        this.callback = callback;
    }

    /**
     * 执行线程任务
     */
    @Override
    protected String doInBackground(String... params) {

        try {
            mOkHttpClient.newBuilder()
                    .connectTimeout(60 * 1000, TimeUnit.SECONDS)
                    .readTimeout(60 * 1000, TimeUnit.SECONDS)
                    .writeTimeout(60 * 1000, TimeUnit.SECONDS).build();
            // Only params[0] is read. It is encrypted by WalletEncryptUtils.encode before being
            // sent as the JSON body.
            String encoded = WalletEncryptUtils.encode(params[0]);
            RequestBody body = RequestBody.create(JSON, encoded);
            Request.Builder builder = new Request.Builder()
                    .url(AppConstants.URL_SIMPLE_JSON)
                    .post(body);
            // When AppConstants.userId is null, the request goes out with no userId header.
            if (AppConstants.userId != null) {
                builder.addHeader("userId", AppConstants.userId);
            }
            Response response = mOkHttpClient.newCall(builder.build()).execute();
            if (response.isSuccessful()) {
                //response.body().string()确定只能调用一次
                String result = response.body().string();
                return result;
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
     * 完成线程任务
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        //判断返回是否为空。
        if (TextUtils.isEmpty(result)) {
            callback.setNoData("网络异常,请稍后再试");
        } else {
            //如果收到的是1，则代表返回异常
            if (result.equals("1")) {
                callback.setConnectDesc("网络超时 ,请稍后重试");
            } else {
                //这里返回原有信息就简单了。type|code|desc
                String str5 = result.substring(0, 1);
                // A non-"1" reply with fewer than three fields, or with bad Base64, throws here.
                // The catch only prints the trace, so the callback gets no call for that reply.
                try {
                    if (str5.equals("1")) {
                        //如果等于1 直接解密就好
                        String str = WalletEncryptUtils.decode(result);
                        callback.setOKData(str);
                    } else {
                        //如果不是 通过分割获取后台返回的描述。
                        String respcode = new String(result.split("\\|")[1]);
                        // The third field is Base64 text. For example, 0|E01|aGk= gives respcode
                        // E01 and respdesc hi.
                        String respdesc = new String(Base64.decode(result.split("\\|")[2], Base64.DEFAULT));
                        AppConstants.errorCode = respcode;
                        AppConstants.errorMessage = respdesc;
                        callback.setErrorData(respdesc, respcode);
                        LogUtils.e("error", "UserHttpAsyncTask---》respdesc--->" + respdesc + "respcode" + respcode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*
     * 开始线程任务
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}

/*
 * Posts a form with data and sign fields to a caller-given URL on a background thread and hands
 * the result to a ResponseCallback on the UI thread. doInBackground returns the response body text
 * or null. onPostExecute then picks one of three callback methods based on that value.
 */
package com.bradafen.wallet.http;

import android.os.AsyncTask;

import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ResponseCallback;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.etcsdk.utils.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class IntegralPageTask extends AsyncTask<String, Void, String> {
    private OkHttpClient mOkHttpClient = new OkHttpClient(); // 定义OkHttp连接客户端对象
    private ResponseCallback callback;                              // 回调接口
    private BaseActivity activity;
    private static String TAG = "TAG";

    public static final MediaType JSON = MediaType
            .parse("application/json; charset=utf-8");

    /**
     * 构造函数
     *
     * @param callback 回调接口
     */
    public IntegralPageTask(BaseActivity appCompatActivity, ResponseCallback callback) {
        this.callback = callback;
        this.activity = appCompatActivity;
    }

    /**
     * 执行线程任务
     */
    @Override
    protected String doInBackground(String... params) {

        // params must hold data, sign and URL in that order. With fewer entries, params[0] on the
        // log line throws, the generic catch prints it, and the task yields null.
        try {
            mOkHttpClient.newBuilder()
                    .connectTimeout(60 * 1000, TimeUnit.SECONDS)
                    .readTimeout(60 * 1000, TimeUnit.SECONDS)
                    .writeTimeout(60 * 1000, TimeUnit.SECONDS).build();
            LogUtils.e("error", "params[0]" + params[0]);
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("data", params[0]);
            builder.add("sign", params[1]);
            String URL = params[2];
            Request.Builder requestBuilder = new Request.Builder()
                    .url(URL)
                    .post(builder.build());

            Response response = mOkHttpClient.newCall(requestBuilder.build()).execute();
            // A non-2xx status returns null, so onPostExecute reports it through setNoData in the
            // same way as an exception.
            if (response.isSuccessful()) {
                //response.body().string()确定只能调用一次
                String result = response.body().string();
                return result;
            } else {
                return null;
            }
        } catch (IOException e) {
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
        // A body that is exactly "1" goes to setConnectDesc. Any other non-null body, including an
        // empty one, is passed unchanged to setOKData.
        if (result != null) {
            if (result.equals("1")) {
                callback.setConnectDesc("网络异常,请稍后再试");
            } else {

                callback.setOKData(result);
            }
        } else {
            // The global error code is written before setNoData runs, so the callback can already
            // read it.
            AppConstants.errorCode = "dev2";
            callback.setNoData("网络异常,请稍后再试");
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

// Stand-in for xUtils 2 (com.lidroid.xutils): sends multipart/form-data POSTs over HttpURLConnection on a background thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public <T> void send(final HttpRequest.HttpMethod method, final String url,
                         final RequestParams params, final RequestCallBack<T> callBack) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        execute(method, url, params, callBack);
                    }
                }, "HttpUtils").start();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void execute(HttpRequest.HttpMethod method, String url, RequestParams params,
                             final RequestCallBack<T> callBack) {
        HttpURLConnection conn = null;
        try {
            String boundary = "----xutils" + System.currentTimeMillis();
            List<byte[]> heads = new ArrayList<>();
            List<File> files = new ArrayList<>();
            long length = 0;
            if (params != null) {
                for (Map.Entry<String, File> e : params.getFileParams().entrySet()) {
                    File f = e.getValue();
                    String type = URLConnection.guessContentTypeFromName(f.getName());
                    byte[] head = ("--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + e.getKey()
                            + "\"; filename=\"" + f.getName() + "\"\r\n"
                            + "Content-Type: " + (type != null ? type : "application/octet-stream")
                            + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                    heads.add(head);
                    files.add(f);
                    length += head.length + f.length() + 2;
                }
            }
            byte[] tail = ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
            length += tail.length;

            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method.name());
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(60000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setFixedLengthStreamingMode(length);
            OutputStream out = conn.getOutputStream();
            byte[] buf = new byte[8192];
            for (int i = 0; i < files.size(); i++) {
                out.write(heads.get(i));
                InputStream in = new FileInputStream(files.get(i));
                try {
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                } finally {
                    in.close();
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(tail);
            out.close();

            final int code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            final String body = in == null ? "" : readAll(in);
            if (code >= 300) {
                final HttpException error = new HttpException(code, conn.getResponseMessage(), null);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(error, body);
                    }
                });
            } else {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(new ResponseInfo<T>((T) body, code));
                    }
                });
            }
        } catch (final IOException e) {
            // the server may have answered (e.g. 413) and closed the connection while the body was being written
            int status = 0;
            try {
                if (conn != null) status = conn.getResponseCode();
            } catch (IOException ignored) {
            }
            final int code = status >= 400 ? status : 0;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onFailure(new HttpException(code, e.getMessage(), e), e.toString());
                }
            });
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
            return bos.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}

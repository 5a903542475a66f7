/*
 * Posts URL-encoded form parameters to a URL through one lazily created, thread-safe Apache
 * HttpClient shared by all callers. It returns the response either as an unread stream or as text.
 * Both request methods obtain the client via the synchronized getHttpClient, so ApiService's many
 * worker threads reuse one connection pool. A status outside 200 to 207 is thrown as a
 * RuntimeException, which callers must catch alongside the declared IOException.
 */
package com.bratenix.payplatform.api;

import android.content.Context;

import java.io.InputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;

/**
 * Http请求
 * 
 */
class HttpHelper {
    /**
     * The single shared client, created once inside getHttpClient and reused for every request.
     */
    private static DefaultHttpClient customerHttpClient;

    
    /** 请求接口 并解析返回数据为InputStream
	 * 
	 * @param url
	 *            接口地址
	 * @param nvp
	 *            请求参数集合
	 */
	public static InputStream requestStream(Context context, String url, NameValuePair... nvp)
			throws IOException {
		  customerHttpClient = (DefaultHttpClient) getHttpClient();

	        List<NameValuePair> list = new ArrayList<NameValuePair>();
	        for (NameValuePair item1 : nvp) {
	            list.add(item1);
			}

	        // Pairs are form-encoded as UTF-8 into the POST body. With no pairs the body is empty.
	        org.apache.http.client.entity.UrlEncodedFormEntity entity = new org.apache.http.client.entity.UrlEncodedFormEntity(list,
	                "UTF-8");
	        HttpPost request = new HttpPost(url);

	        request.setEntity(entity);

	        HttpResponse response = customerHttpClient.execute(request);
	        // Only codes 200 to 207 count as success. For example, 204 passes, while 301 or 404
	        // throws before any body is read.
	        if (response.getStatusLine().getStatusCode() < 200 || response.getStatusLine().getStatusCode() > 207) {
	            throw new RuntimeException("请求失败");
	        }
	        // The caller owns the returned stream. The pooled connection stays in use until the
	        // stream is fully read or closed.
	        InputStream is = response.getEntity().getContent();
	        if (is != null) {
	            return is;
	        }
	        
			return null;
	}
    
    /**
     * 请求接口 并解析返回数据为String
     * @param url 接口地址
     * @param nvp 请求参数集合
     */
    public static String requestText(Context context, String url, NameValuePair... nvp) throws IOException {
        customerHttpClient = (DefaultHttpClient) getHttpClient();
        
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        for (NameValuePair item1 : nvp) {
            list.add(item1);
        }
        
        HttpEntity httpentity;
        org.apache.http.client.entity.UrlEncodedFormEntity entity = new org.apache.http.client.entity.UrlEncodedFormEntity(list, "UTF-8");
        HttpPost request = new HttpPost(url);
        
        request.setEntity(entity);

        HttpResponse response = customerHttpClient.execute(request);
        if (response.getStatusLine().getStatusCode() < 200 || response.getStatusLine().getStatusCode() > 207) {
            throw new RuntimeException("请求失败");
        }
        httpentity = response.getEntity();
        // A response without an entity yields null rather than an empty string.
        if (httpentity == null) {
            return null;
        }

        // UTF-8 is used only when the response does not declare its own charset.
        String responseStr = EntityUtils.toString(httpentity, "UTF-8");
        return responseStr;
    }
    
    /**
     * Synchronized so that concurrent first calls build only one client and pool.
     */
    public synchronized static HttpClient getHttpClient() { 
        if (customerHttpClient == null) { 
            org.apache.http.params.BasicHttpParams httpParams = new org.apache.http.params.BasicHttpParams();
            /* 设置协议版本及对应参数 */
            org.apache.http.params.HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1); 
            org.apache.http.params.HttpProtocolParams.setContentCharset(httpParams, "UTF-8"); 
            // With expect-continue, each POST sends its headers first and waits for the server's
            // 100 Continue before sending the body.
            org.apache.http.params.HttpProtocolParams.setUseExpectContinue(httpParams, true); 
            // 设置User-Agent
            org.apache.http.params.HttpProtocolParams.setUserAgent(httpParams, 
                            "Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) " + "AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1"); 
            // 设置超时时间 
            org.apache.http.conn.params.ConnManagerParams.setTimeout(httpParams, 1000 * 60); 
            // Together with the pool wait above, connecting and each socket read are limited to
            // 60000 ms (1000 * 60). A stalled request therefore fails after at most a minute per
            // phase.
            org.apache.http.params.HttpConnectionParams.setConnectionTimeout(httpParams, 1000 * 60); 
            org.apache.http.params.HttpConnectionParams.setSoTimeout(httpParams, 1000 * 60); 
             

            // 注册HTTP与HTTPS模式 
            org.apache.http.conn.scheme.SchemeRegistry schemeRegistry = new org.apache.http.conn.scheme.SchemeRegistry(); 
            // Plain http on port 80 and https on port 443, using the library's default SSL socket
            // factory.
            schemeRegistry.register(new Scheme("http", org.apache.http.conn.scheme.PlainSocketFactory 
                            .getSocketFactory(), 80)); 
            schemeRegistry.register(new Scheme("https", org.apache.http.conn.ssl.SSLSocketFactory 
                            .getSocketFactory(), 443)); 

            // 使用连接管理来创建HttpClient 
            org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager conMgr = new org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager(httpParams, 
                            schemeRegistry); 
            // The thread-safe connection manager lets ApiService's worker threads use this one
            // client at the same time.
            customerHttpClient = new DefaultHttpClient(conMgr, httpParams); 
        } 
        return customerHttpClient; 
    } 
    
}

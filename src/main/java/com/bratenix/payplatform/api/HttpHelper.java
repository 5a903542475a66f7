package com.bratenix.payplatform.api;

import android.content.Context;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.a.b.b.e;
import org.apache.a.b.g;
import org.apache.a.c.c.f;
import org.apache.a.f.b.h;
import org.apache.a.j_2;
import org.apache.a.k.d;
import org.apache.a.r;
import org.apache.a.u;
import org.apache.a.w;

/**
 * Http请求
 * 
 */
class HttpHelper {
    private static h customerHttpClient;

    
    /** 请求接口 并解析返回数据为InputStream
	 * 
	 * @param url
	 *            接口地址
	 * @param nvp
	 *            请求参数集合
	 */
	public static InputStream requestStream(Context context, String url, w... nvp)
			throws UnsupportedEncodingException {
		  customerHttpClient = (h) getHttpClient();

	        List<w> list = new ArrayList<w>();
	        for (w item1 : nvp) {
	            list.add(item1);
			}

	        org.apache.a.b.a.a_2 entity = new org.apache.a.b.a.a_2(list,
	                "UTF-8");
	        e request = new e(url);

	        request.setEntity(entity);

	        r response = customerHttpClient.execute(request);
	        if (response.a().getStatusCode() <= 200 && response.a().getStatusCode() >= 207) {
	            throw new RuntimeException("请求失败");
	        }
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
    public static String requestText(Context context, String url, w... nvp) throws UnsupportedEncodingException {
        customerHttpClient = (h)getHttpClient();
        
        List<w> list = new ArrayList<w>();
        for (w item1 : nvp) {
            list.add(item1);
        }
        
        j_2 httpentity;
        org.apache.a.b.a.a_2 entity = new org.apache.a.b.a.a_2(list, "UTF-8");
        e request = new e(url);
        
        request.setEntity(entity);

        r response = customerHttpClient.execute(request);
        if (response.a().getStatusCode() <= 200 && response.a().getStatusCode() >= 207) {
            throw new RuntimeException("请求失败");
        }
        httpentity = response.getEntity();
        if (httpentity == null) {
            return null;
        }

        String responseStr = d.a(httpentity, "UTF-8");
        return responseStr;
    }
    
    public synchronized static g getHttpClient() { 
        if (customerHttpClient == null) { 
            org.apache.a.i.b_2 httpParams = new org.apache.a.i.b_2();
            /* 设置协议版本及对应参数 */
            org.apache.a.i.e.a(httpParams, u.HTTP_1_1); 
            org.apache.a.i.e.a(httpParams, "UTF-8"); 
            org.apache.a.i.e.c(httpParams, true); 
            // 设置User-Agent
            org.apache.a.i.e.b(httpParams, 
                            "Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) " + "AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1"); 
            // 设置超时时间 
            org.apache.a.c.a.a_2.a(httpParams, 1000 * 60); 
            org.apache.a.i.c_2.d(httpParams, 1000 * 60); 
            org.apache.a.i.c_2.b(httpParams, 1000 * 60); 
             

            // 仅注册HTTP模式 
            org.apache.a.c.c.g schemeRegistry = new org.apache.a.c.c.g(); 
            schemeRegistry.a(new f("http", org.apache.a.c.c.e 
                            .a(), 80)); 

            // 使用连接管理来创建HttpClient 
            org.apache.a.f.c.a.g conMgr = new org.apache.a.f.c.a.g(httpParams, 
                            schemeRegistry); 
            customerHttpClient = new h(conMgr, httpParams); 
        } 
        return customerHttpClient; 
    } 
    
}

/*
 * Builds one shared Apache HttpClient with 60-second timeouts and http and https schemes, plus a
 * post helper. post sends a map as a UTF-8 form and returns the body as a string. getHttpClient
 * builds the client once under the class lock, and post reuses it and turns statuses outside
 * 200–207 into an IOException. SSLSocketFactoryImp supplies the https sockets from its own TLS
 * context.
 */
package com.bratenix.paltform.credit.sdk.utils;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpClientUtils {

    /**
     * Shared by all callers; it stays null if building it threw, so the next getHttpClient call
     * tries again.
     */
    private static DefaultHttpClient customerHttpClient;
    private static final String TAG = "HttpClientUtils";
    private HttpClientUtils(){

    }

    public static synchronized HttpClient getHttpClient(){
        if(null==customerHttpClient){
            BasicHttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            HttpProtocolParams.setUseExpectContinue(params, true);
            String userAgent = "Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1";
            HttpProtocolParams.setUserAgent(params, userAgent);
            try {
                // Calling load with a null stream and password creates an empty keystore, which is
                // passed to the SSLSocketFactoryImp constructor.
                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                trustStore.load(null, null);
                SSLSocketFactoryImp sf = new SSLSocketFactoryImp(trustStore);
                sf.setHostnameVerifier(SSLSocketFactoryImp.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

                HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                HttpProtocolParams.setContentCharset(params, "UTF-8");
                // The same 60-second limit applies to waiting for a pooled connection, connecting,
                // and each socket read.
                ConnManagerParams.setTimeout(params, 60 * 1000);
                HttpConnectionParams.setConnectionTimeout(params, 60 * 1000);
                HttpConnectionParams.setSoTimeout(params, 60 * 1000);
                SchemeRegistry schemeRegistry = new SchemeRegistry();
                schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                schemeRegistry.register(new Scheme("https", sf, 443));

                // A thread-safe connection manager lets the one shared client serve concurrent
                // post calls.
                ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, schemeRegistry);

                customerHttpClient = new DefaultHttpClient(ccm, params);
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (UnrecoverableKeyException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        }
        return customerHttpClient;
    }

    public static String post(Context activity, String url, Map<String,String> map) throws IOException {

        // The cast holds because getHttpClient only ever creates a DefaultHttpClient.
        customerHttpClient = (DefaultHttpClient) getHttpClient();

        // Each map entry becomes one form field; map must be non-null.
        List<BasicNameValuePair> params = new ArrayList();
        Set<String> keySet = map.keySet();
        for (String key : keySet) {
            params.add(new BasicNameValuePair(key,map.get(key)));
        }


        UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
        HttpPost request = new HttpPost(url);
        request.setEntity(entity);

        HttpResponse response = customerHttpClient.execute(request);
        // Only status 200 through 207 counts as success. A 302 or 404, for example, has its body
        // consumed so the connection can be released, then an IOException is thrown.
        if(response.getStatusLine().getStatusCode()<200||response.getStatusLine().getStatusCode()>207){
            if(response.getEntity()!=null){
                response.getEntity().consumeContent();
            }
            throw new IOException("请求失败");
        }
        HttpEntity entity1 = response.getEntity();
        String s = null;
        // A response without an entity returns null rather than an empty string.
        if(entity1==null){
            s=null;
        }else{
            s = EntityUtils.toString(entity1,"UTF-8");
        }
        return s;


    }

    /**
     * SSLSocketFactory subclass whose createSocket overrides return sockets from its own TLS
     * context instead of the superclass's.
     */
    public static class SSLSocketFactoryImp extends SSLSocketFactory {

        final SSLContext sslContext = SSLContext.getInstance("TLS");

        /**
         * The superclass receives the empty keystore. The TLS context is initialized with null key
         * and trust managers, which in JSSE means the platform defaults.
         */
        public SSLSocketFactoryImp(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
            super(truststore);

            // 使用系统默认的证书校验
            sslContext.init(null, null, null);
        }

        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }

        /**
         * Layers TLS over an existing socket to host and port; autoClose decides whether closing
         * the TLS socket also closes the underlying one.
         */
        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
            return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        }
    }
}

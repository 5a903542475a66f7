// Stand-in for xUtils 2 (com.lidroid.xutils): holder of the HTTP method enum.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod { POST }
}

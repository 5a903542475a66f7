package com.bratenix.platform.merchant.utils;

import java.io.IOException;

import org.c.b.a_2;
import org.c.b.b_2;

public class MyAndroidHttpTransport extends  a_2 {
	private int timeout=1000;// 超时时间 

	public MyAndroidHttpTransport(String url) {
		super(url);

	}

	public MyAndroidHttpTransport(String url, int timeout) {
		super(url);
		this.timeout = timeout;
	}

	protected b_2 getServiceConnection(String url) throws IOException {
		b_2 conn = new ServiceConnectionSE(this.url, this.timeout);
		return conn;
	}
}

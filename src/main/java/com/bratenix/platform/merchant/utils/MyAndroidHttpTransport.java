/*
 * Extends the ksoap2 HTTP transport so each SOAP call connects through ServiceConnectionSE with
 * this instance's timeout. The timeout defaults to 1000 unless the two-argument constructor sets
 * another value.
 */
package com.bratenix.platform.merchant.utils;

import java.io.IOException;

import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;
import org.ksoap2.transport.ServiceConnectionSE;

public class MyAndroidHttpTransport extends  HttpTransportSE {
	private int timeout=1000;// 超时时间 

	public MyAndroidHttpTransport(String url) {
		super(url);

	}

	public MyAndroidHttpTransport(String url, int timeout) {
		super(url);
		this.timeout = timeout;
	}

	protected ServiceConnection getServiceConnection(String url) throws IOException {
		ServiceConnection conn = new ServiceConnectionSE(this.url, this.timeout);
		return conn;
	}
}

/*
 * Four outcome hooks for one request: connection, error with code, success, no data.
 */
package com.bradafen.wallet.callback;

public interface ResponseCallback {
	
	public void setConnectDesc(String condesc);
	public void setErrorData(String errorStr,String errorNumber);
	public void setOKData(String okStr);
	public void setNoData(String noStr);
	
}

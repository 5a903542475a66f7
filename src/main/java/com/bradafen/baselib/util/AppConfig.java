/*
 * Holds shared mutable static state: a flag, the JSON endpoint URL built once at class load, and
 * the last error code and message read by FCErrorDialogActivity.
 */
package com.bradafen.baselib.util;

import com.bradafen.common.net.NetAddressURL;

public class AppConfig {
	public static boolean enabledFlag = false;
	
	public static String URL_SIMPLE_JSON = NetAddressURL.IP_JSON_ADDRESS+"/metwallet"+NetAddressURL.STATIC_WEB +"/index/json";

	public static String errorMessage;
	public static String errorCode;
	public static String extraValue1;
	public static String extraValue2;
	public static String extraValue3;
	public static String extraValue4;
 	
}

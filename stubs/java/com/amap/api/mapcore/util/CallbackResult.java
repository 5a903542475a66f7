// Stand-in for AMap 3D map SDK (com.amap.api.mapcore.util): plain result type named by the app's ResultCallback.
package com.amap.api.mapcore.util;

public class CallbackResult {
}

// Stand-in for AMap 3D map SDK (com.autonavi.amap.mapcore): plain type named by the app's MapDelegate.
package com.autonavi.amap.mapcore;

public class MapConfig {
}

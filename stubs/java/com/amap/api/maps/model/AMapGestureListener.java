// Stand-in for AMap 3D map SDK (com.amap.api.maps.model): plain type named by the app's map delegates.
package com.amap.api.maps.model;

public interface AMapGestureListener {
}

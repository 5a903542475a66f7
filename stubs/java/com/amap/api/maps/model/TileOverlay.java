// Stand-in for AMap 3D map SDK (com.amap.api.maps.model): plain data type named by the app's map delegates; draws nothing.
package com.amap.api.maps.model;

public class TileOverlay {
}

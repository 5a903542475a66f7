// Stand-in for AMap 3D map SDK (com.amap.api.maps): plain type named by the app's map delegates; draws nothing.
package com.amap.api.maps;

public interface LocationSource {
}

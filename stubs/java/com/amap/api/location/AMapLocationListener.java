// Stand-in for AMap location SDK (com.amap.api.location): receives each fix from AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

/*
 * Starts an AMap location client in battery-saving mode with a 2000 ms interval and passes each
 * successful fix to a caller's callback as latitude, longitude, address and city. The client and
 * option are left in public fields so the caller can reach the client afterwards. Each
 * startLocation call creates a new client and option and replaces the previous ones in those
 * fields.
 */
package com.bradafen.wallet.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationHelper {
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    public interface LocationCallback {
        void onLocationResult(double latitude, double longitude, String address, String city);
    }

    public void startLocation(Context context, final LocationCallback callback) {
        // 初始化定位
        locationClient = new AMapLocationClient(context.getApplicationContext());
        // 初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为低功耗模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(2000);

        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(new LocationListenerImpl(callback));

        // 启动定位
        locationClient.startLocation();
    }

    /**
     * This is a non-static inner class, so each listener also holds its LocationHelper.
     */
    class LocationListenerImpl implements AMapLocationListener {
        LocationCallback callback;

        public LocationListenerImpl(LocationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                // Null locations and fixes with a nonzero error code are dropped without telling
                // the callback.
                if (location.getErrorCode() == 0) {
                    callback.onLocationResult(location.getLatitude(), location.getLongitude(), location.getAddress(), location.getCity());
                }
            }
        }
    }
}

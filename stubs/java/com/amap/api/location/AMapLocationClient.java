// Stand-in for AMap location SDK (com.amap.api.location): hands on to android.location.LocationManager and Geocoder.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener relay = new LocationListener() {
        @Override public void onLocationChanged(Location fix) { handle(fix); }
        @Override public void onStatusChanged(String provider, int status, Bundle extras) { }
        @Override public void onProviderEnabled(String provider) { }
        @Override public void onProviderDisabled(String provider) { }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stop();
        started = true;
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            post(new AMapLocation(AMapLocation.ERROR_CODE_NO_PERMISSION));
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String first = option.mode == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        String second = LocationManager.GPS_PROVIDER.equals(first) ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        String provider = enabled(manager, first) ? first : enabled(manager, second) ? second : null;
        if (provider == null) {
            post(new AMapLocation(AMapLocation.ERROR_CODE_NO_PROVIDER));
            return;
        }
        try {
            Location last = manager.getLastKnownLocation(provider);
            manager.requestLocationUpdates(provider, option.interval, 0f, relay, Looper.getMainLooper());
            if (last != null) handle(last);
        } catch (SecurityException e) {
            post(new AMapLocation(AMapLocation.ERROR_CODE_NO_PERMISSION));
        }
    }

    public void onDestroy() {
        stop();
        listener = null;
    }

    private void stop() {
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) manager.removeUpdates(relay);
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean enabled(LocationManager manager, String provider) {
        try {
            return manager != null && manager.isProviderEnabled(provider);
        } catch (RuntimeException e) {
            return false;
        }
    }

    // Turns an android fix into an AMapLocation; city and address come from the Geocoder when there is one.
    private void handle(Location fix) {
        final AMapLocation location = new AMapLocation(fix);
        if (!Geocoder.isPresent()) {
            post(location);
            return;
        }
        final Geocoder geocoder = new Geocoder(context);
        final double lat = fix.getLatitude(), lon = fix.getLongitude();
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(lat, lon, 1, new Geocoder.GeocodeListener() {
                @Override public void onGeocode(List<Address> addresses) { fill(location, addresses); post(location); }
                @Override public void onError(String message) { post(location); }
            });
        } else {
            new Thread(() -> {
                try {
                    fill(location, geocoder.getFromLocation(lat, lon, 1));
                } catch (Exception ignored) {
                }
                post(location);
            }).start();
        }
    }

    private static void fill(AMapLocation location, List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) return;
        Address a = addresses.get(0);
        String city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea() != null ? a.getSubAdminArea() : a.getAdminArea();
        location.city = city != null ? city : "";
        location.address = a.getMaxAddressLineIndex() >= 0 && a.getAddressLine(0) != null ? a.getAddressLine(0) : "";
    }

    private void post(final AMapLocation location) {
        main.post(() -> {
            if (started && listener != null) listener.onLocationChanged(location);
        });
    }
}

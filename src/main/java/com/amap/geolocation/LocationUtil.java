package com.amap.geolocation;

import android.location.Location;
import android.os.Environment;

import com.amap.api.fence.GeoFence;
import com.amap.api.location.AMapLocation;

import java.io.File;

/** What FenceManager and GpsInfoManager ask of a location, a fence and the storage. */
final class LocationUtil {

    /** A fence's status (GeoFence.getStatus) and the action bit that it fires on. */
    static final int STATUS_IN = 1;
    static final int STATUS_OUT = 2;
    static final int STATUS_STAYED = 3;

    private LocationUtil() {
    }

    static boolean isLocationValid(AMapLocation location) {
        if (location == null || location.getErrorCode() != 0) {
            return false;
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        return !(lat == 0 && lng == 0) && Math.abs(lat) <= 90 && Math.abs(lng) <= 180;
    }

    /** Whether the location entered or left the fence since the last check; sets the fence's new status. */
    static boolean checkFence(AMapLocation location, GeoFence fence) {
        float[] distance = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                fence.getCenter().getLatitude(), fence.getCenter().getLongitude(), distance);
        boolean inside = distance[0] <= fence.getRadius();
        if (inside && fence.getStatus() != STATUS_IN) {
            fence.setStatus(STATUS_IN);
            return true;
        }
        if (!inside && fence.getStatus() == STATUS_IN) {
            fence.setStatus(STATUS_OUT);
            return true;
        }
        return false;
    }

    /** Whether the fence's status is one of the actions (1 in, 2 out, 4 stayed) that both it and the caller want. */
    static boolean checkFenceAction(GeoFence fence, int actions) {
        int bit = fence.getStatus() == STATUS_STAYED ? 4 : fence.getStatus();
        return (fence.getActivatesAction() & actions & bit) != 0;
    }

    static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    static boolean isStorageReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    static String getCachePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "amap" + File.separator;
    }
}

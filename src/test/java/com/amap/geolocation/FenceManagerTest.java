package com.amap.geolocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;

import com.amap.api.fence.GeoFence;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.DPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FenceManagerTest {

    private static AMapLocation at(double lat, double lng) {
        Location fix = new Location("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        return new AMapLocation(fix);
    }

    @Test
    public void enteringAndLeavingAFenceFiresItsPendingIntent() {
        Application app = RuntimeEnvironment.getApplication();
        PendingIntent pi = PendingIntent.getBroadcast(app, 0, new Intent("fence.action"), PendingIntent.FLAG_MUTABLE);
        GeoFence fence = new GeoFence();
        fence.setFenceId("shop");
        fence.setCenter(new DPoint(32.0603, 118.7969));
        fence.setRadius(500);
        fence.setActivatesAction(3);
        FenceManager manager = new FenceManager(app);
        assertFalse("a radius under 100 m is refused", manager.addFence(new GeoFence(), pi));
        manager.addFence(fence, pi);

        manager.checkFences(at(32.10, 118.90));
        manager.checkFences(at(32.0610, 118.7970));
        manager.checkFences(at(32.0612, 118.7972));
        manager.checkFences(at(32.10, 118.90));

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.size());
        assertEquals("shop", sent.get(0).getStringExtra("fenceid"));
        assertEquals(1, sent.get(0).getIntExtra("event", 0));
        assertEquals(2, sent.get(1).getIntExtra("event", 0));
    }
}

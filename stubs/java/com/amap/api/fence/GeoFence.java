// Stand-in for AMap location SDK (com.amap.api.fence): a plain geofence record (id, centre, radius, trigger actions, status, expiry).
package com.amap.api.fence;

import com.amap.api.location.DPoint;

public class GeoFence {
    private String fenceId;
    private DPoint center;
    private float radius;
    private int activatesAction;
    private int status;
    private long expiration = -1;

    public String getFenceId() { return fenceId; }
    public void setFenceId(String fenceId) { this.fenceId = fenceId; }

    public DPoint getCenter() { return center; }
    public void setCenter(DPoint center) { this.center = center; }

    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }

    public int getActivatesAction() { return activatesAction; }
    public void setActivatesAction(int activatesAction) { this.activatesAction = activatesAction; }

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }

    public long getExpiration() { return expiration; }
    public void setExpiration(long expiration) { this.expiration = expiration; }
}

/*
 * Marker contract covering identity (id, type, isSameMarker), position, anchor, rotation,
 * visibility, z-index and an attached user object; it does not extend OverlayDelegate.
 */
package com.autonavi.amap.mapcore.delegate;

import com.amap.api.maps.model.LatLng;

public interface MarkerDelegate {

    int getType();

    boolean isSameMarker(MarkerDelegate marker);

    void destroy();

    String getId();

    /**
     * The anchor is given as u and v floats and read back through getAnchorU and getAnchorV.
     */
    void setAnchor(float u,float v);

    void setRotateAngle(float angle);

    void setVisible(boolean visible);

    /**
     * Attaches an arbitrary Object to the marker, which getObject reads back.
     */
    void setObject(Object object);

    Object getObject();

    float getAnchorU();

    float getAnchorV();

    float getRotateAngle();

    LatLng getPosition();

    boolean isVisible();

    float getZIndex();

    void setPosition(LatLng latLng);

    boolean isInfoWindowShown();

    void setZIndex(float zIndex);
}

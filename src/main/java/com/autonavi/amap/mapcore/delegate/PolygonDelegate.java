/*
 * Polygon overlay contract that extends OverlayDelegate with stroke width and color, a fill color
 * and a vertex list, plus a contains test for a single LatLng.
 */
package com.autonavi.amap.mapcore.delegate;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface PolygonDelegate extends OverlayDelegate {

    void setStrokeWidth(float width);

    void setStrokeColor(int color);

    void setFillColor(int color);

    /**
     * Vertices are passed as a List of LatLng and read back through getPoints.
     */
    void setPoints(List<LatLng> latLngs);

    float getStrokeWidth();

    int getStrokeColor();

    int getFillColor();

    List<LatLng> getPoints();

    boolean contains(LatLng latLng);

}

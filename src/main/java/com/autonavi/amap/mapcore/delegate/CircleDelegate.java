/*
 * Circle overlay contract that adds stroke color and stroke width to the members it inherits from
 * OverlayDelegate.
 */
package com.autonavi.amap.mapcore.delegate;

public interface CircleDelegate extends OverlayDelegate {

    void setStrokeColor(int color);

    void setStrokeWidth(float width);

    int getStrokeColor();

    float getStrokeWidth();

}

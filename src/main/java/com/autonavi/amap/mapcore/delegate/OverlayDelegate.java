/*
 * Shared base for shape overlays (CircleDelegate and PolygonDelegate extend it), covering
 * identity, visibility, z-index, removal, destruction and whether the overlay is drawn above the
 * mask layer.
 */
package com.autonavi.amap.mapcore.delegate;

public interface OverlayDelegate {

    int getType();

    boolean isSameOverlay(OverlayDelegate overlayDelegate);

    String getId();

    boolean isVisible();

    void setVisible(boolean visible);

    void remove();

    void destroy();

    void setZIndex(float zIndex);

    float getZIndex();

    /**
     * Pairs with MapDelegate.setMaskLayerParams, which configures the mask layer this flag refers
     * to.
     */
    public void setAboveMaskLayer(boolean aboveMaskLayer);

    public boolean isAboveMaskLayer();

}

/*
 * Tile overlay contract that repeats OverlayDelegate's identity, visibility, removal and z-index
 * members without extending it, and adds clearTileCache; it has no destroy or mask-layer members.
 */
package com.autonavi.amap.mapcore.delegate;

public interface TileOverlayDelegate {

    int getType();

    /**
     * Compares only against another TileOverlayDelegate, not against a general OverlayDelegate.
     */
    boolean isSameOverlay(TileOverlayDelegate overlayDelegate);

    String getId();

    boolean isVisible();

    void setVisible(boolean visible);

    void remove();

    void clearTileCache();

    void setZIndex(float zIndex);

    float getZIndex();
}

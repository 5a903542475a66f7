// Stand-in for AMap 3D map SDK (com.amap.api.maps.model): a marker kept in its AMap's list until removed; draws nothing.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> owner;

    public Marker(List<Marker> owner) {
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}

// Stand-in for AMap 3D map SDK (com.amap.api.maps): a map that keeps its markers in a list and draws nothing.
package com.amap.api.maps;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AMap {
    public interface CancelableCallback { }
    public interface InfoWindowAdapter { }
    public interface OnCacheRemoveListener { }
    public interface OnCameraChangeListener { }
    public interface OnIndoorBuildingActiveListener { }
    public interface OnInfoWindowClickListener { }
    public interface OnMapClickListener { }
    public interface OnMapLoadedListener { }
    public interface OnMapLongClickListener { }
    public interface OnMapScreenShotListener { }
    public interface OnMapTouchListener { }
    public interface OnMarkerClickListener { }
    public interface OnMarkerDragListener { }
    public interface OnMyLocationChangeListener { }
    public interface OnPOIClickListener { }
    public interface OnPolylineClickListener { }
    public interface onMapPrintScreenListener { }

    private final List<Marker> markers = new ArrayList<>();

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMapScreenMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }
}

/*
 * Central contract for one map instance, covering its view and lifecycle (pause, resume, low
 * memory, destroy), camera moves and animations, zoom limits, map type and traffic, and location
 * display. It also creates overlays and registers the many event listeners. Every add method takes
 * an options object, or a list of them for addMarkers, and returns the created model object or
 * objects. Shared settings are reached through getMapConfig, getUiSettings and getProjection, and
 * MapFragmentDelegate hands out an instance through getMapDelegate.
 */
package com.autonavi.amap.mapcore.delegate;

import android.location.Location;
import android.os.Handler;
import android.util.Pair;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CustomRenderer;
import com.amap.api.maps.InfoWindowAnimationManager;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.Arc;
import com.amap.api.maps.model.ArcOptions;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.IndoorBuildingInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.MyTrafficStyle;
import com.amap.api.maps.model.NavigateArrow;
import com.amap.api.maps.model.NavigateArrowOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.autonavi.amap.mapcore.MapConfig;

import java.util.ArrayList;
import java.util.List;

public interface MapDelegate {

    View getView();

    void onLowMemory();

    void destroy();

    void stopAnimation();

    Handler getMainHandler();

    void setMapCustomEnable(boolean enable);

    /**
     * Overload of the no-argument clear; its extra boolean is named clearTileCache.
     */
    void clear(boolean clearTileCache);

    /**
     * moveCamera takes only the update; the animate variants differ by whether a duration and a
     * CancelableCallback are also supplied.
     */
    void moveCamera(CameraUpdate update);

    void animateCamera(CameraUpdate update);

    /**
     * The final modifier on the callback parameter has no effect on implementers, since parameter
     * modifiers are not part of an interface method's contract.
     */
    void animateCameraWithDuration(CameraUpdate update, long duration, final AMap.CancelableCallback callback);

    void animateCameraWithCallback(CameraUpdate update, final AMap.CancelableCallback callback);

    void setZOrderOnTop(boolean onTop);

    void setLoadOfflineData(boolean enable);

    void reloadMap();

    Projection getProjection();

    /**
     * Two removecache overloads; the second also takes an OnCacheRemoveListener.
     */
    void removecache();

    void removecache(AMap.OnCacheRemoveListener listener);

    void pauseMap();

    void resumeMap();

    UiSettings getUiSettings();

    /**
     * Works alongside setMaxZoomLevel and setMinZoomLevel, which set the bounds that
     * getMaxZoomLevel and getMinZoomLevel read back.
     */
    void resetMinMaxZoomPreference();

    float getMaxZoomLevel();

    float getMinZoomLevel();

    void setMapType(int type);

    int getMapType();

    boolean isTrafficEnabled();

    void setTrafficEnabled(boolean enable);

    CameraPosition getCameraPosition();

    void setMaxZoomLevel(float maxZoom);

    void setMinZoomLevel(float minZoom);

    void refreshMap();

    void setMyLocationRotateAngle(float rotateAngle);

    Location getMyLocation();

    void setLocationSource(LocationSource locationSource);

    void setMyLocationEnabled(boolean enable);

    boolean isMyLocationEnabled();

    void setMyLocationStyle(MyLocationStyle style);

    void setMyLocationType(int type);

    boolean isMapLoaded();

    Marker addMarker(MarkerOptions options);

    /**
     * Bulk form of addMarker: a single moveToCenter flag applies to the whole list, and the result
     * is an ArrayList rather than a List.
     */
    ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter);

    void clear();

    void setMapStatusLimits(LatLngBounds bounds);

    void setOnMapLoadedListener(AMap.OnMapLoadedListener listener);

    void setInfoWindowAdapter(AMap.InfoWindowAdapter listener);

    void setOnInfoWindowClickListener(AMap.OnInfoWindowClickListener listener);

    void setOnMarkerClickListener(AMap.OnMarkerClickListener listener);

    void setOnMarkerDragListener(AMap.OnMarkerDragListener listener);

    void setOnMapClickListener(AMap.OnMapClickListener listener);

    void setOnMapLongClickListener(AMap.OnMapLongClickListener listener);

    void setOnMapTouchListener(AMap.OnMapTouchListener listener);

    void setOnPOIClickListener(AMap.OnPOIClickListener listener);

    void setOnPolylineClickListener(AMap.OnPolylineClickListener listener);

    void setCustomMapStylePath(String path);

    void setAMapGestureListener(AMapGestureListener listener);

    void setOnCameraChangeListener(AMap.OnCameraChangeListener listener);

    void setOnMyLocationChangeListener(AMap.OnMyLocationChangeListener listener);

    void setMyTrafficStyle(MyTrafficStyle myTrafficStyle);

    Polyline addPolyline(PolylineOptions options);

    Circle addCircle(CircleOptions options);

    NavigateArrow addNavigateArrow(NavigateArrowOptions options);

    Polygon addPolygon(PolygonOptions options);

    Text addText(TextOptions options);

    TileOverlay addTileOverlay(TileOverlayOptions options);

    GroundOverlay addGroundOverlay(GroundOverlayOptions options);

    /**
     * The public modifier here and on the following members is redundant, because interface
     * methods are implicitly public.
     */
    public void setRenderFps(int fps);

    public MapConfig getMapConfig();

    public int getMapHeight();

    public int getMapWidth();

    public float getZoomLevel();

    public void setZoomLevel(float zoomLevel);

    public float getScalePerPixel();

    /**
     * Takes the southwest and northeast corners of an area and returns a zoom level as a float.
     */
    public float getZoomToSpanLevel(LatLng southwestLatlng,
                                    LatLng northeastLatlng);

    /**
     * Unlike getZoomToSpanLevel, this takes the map width and height and the x/y padding
     * explicitly, and returns the zoom level paired with a LatLng.
     */
    public Pair<Float, LatLng> calculateZoomToSpanLevel(int mapWidth, int mapHeight, int paddingX, int paddingY, LatLng southwest, LatLng northeast);

    public Arc addArc(ArcOptions arcOptions);

    public void setCustomRenderer(CustomRenderer customRenderer);

    /**
     * The print-screen and screenshot requests both return void, so their results can only arrive
     * through the listener passed in, and each request uses its own listener type.
     */
    public void getMapPrintScreen(final AMap.onMapPrintScreenListener onMpaPrintScreenListener);

    public void getMapScreenShot(AMap.OnMapScreenShotListener onMapScreenShotListener);

    public void setMapTextEnable(boolean mapTextEnable);

    public void setIndoorEnabled(boolean enabled);

    public void setMapEnabled(boolean enabled);

    public List<Marker> getMapScreenMarkers();

    /**
     * Takes the mask layer's top and bottom heights, state, color and bearing as ints, plus a long
     * id; OverlayDelegate has a matching setAboveMaskLayer flag.
     */
    public void setMaskLayerParams(int topheight, int botheight, int aboveMaskState, int aboveMaskColor, int bearing, long id);

    public void setMapTouchEnabled(boolean b);

    /**
     * The text z-index is an int, whereas overlay and marker z-indexes are floats.
     */
    public void setMapTextZIndex(int mapTextZIndex);

    public int getMapTextZIndex();

    void setIndoorBuildingInfo(IndoorBuildingInfo indoorBuildingInfo);

    void setOnIndoorBuildingActiveListener(AMap.OnIndoorBuildingActiveListener listener);

    /**
     * The center is given as two int pixel coordinates, x and y.
     */
    void setMapCenterPixel(int x, int y);

    InfoWindowAnimationManager getInfoWindowAnimationManager();

    void setLogoPosition(int position);
}

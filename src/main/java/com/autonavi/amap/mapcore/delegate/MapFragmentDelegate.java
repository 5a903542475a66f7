/*
 * Mirrors the Android fragment lifecycle so a host fragment can forward onCreate, onCreateView,
 * onResume, onPause, onSaveInstanceState, onDestroyView and onDestroy to it, and exposes the
 * resulting map through getMapDelegate.
 */
package com.autonavi.amap.mapcore.delegate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMapOptions;

public interface MapFragmentDelegate {
    void onCreate(Bundle savedInstanceState);
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    void setContext(Context context);
    void onResume();
    void onPause();
    void onDestroyView();
    void onSaveInstanceState(Bundle outState);
    void onLowMemory();
    void onDestroy();
    void setVisibility(int visibility);
    void setOptions(AMapOptions options);
    /**
     * Takes the Activity, AMapOptions and saved state in one call, whereas setContext and
     * setOptions set the context and options separately.
     */
    void initialize(Activity activity, AMapOptions options, Bundle savedInstanceState);
    MapDelegate getMapDelegate();
}

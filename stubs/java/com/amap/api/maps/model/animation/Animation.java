// Stand-in for AMap 3D map SDK (com.amap.api.maps.model.animation): plain type named by the app's InfoWindowDelegate; animates nothing.
package com.amap.api.maps.model.animation;

public class Animation {
    public interface AnimationListener {
    }
}

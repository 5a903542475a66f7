/*
 * Contract for styling and animating an info window: a background color, an enable flag and x/y
 * scale, plus appear, disappear and moving animations that startAnimation runs on demand.
 */
package com.autonavi.amap.mapcore.delegate;

import com.amap.api.maps.model.animation.Animation;

public interface InfoWindowDelegate {

    void setInfoWindowBackColor(int color);

    void setInfoWindowBackEnable(boolean enable);

    void setInfoWindowBackScale(float x, float y);

    /**
     * Takes an appear animation together with a listener, unlike the single-animation setters that
     * follow.
     */
    void setInfoWindowAnimation(Animation appearAnimation, Animation.AnimationListener listener);

    void setInfoWindowAppearAnimation(Animation appearAnimation);

    void setInfoWindowDisappearAnimation(Animation disappearAnimation);

    void setInfoWindowMovingAnimation(Animation movingAnimation);

    void startAnimation();

}

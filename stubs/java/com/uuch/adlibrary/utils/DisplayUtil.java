// Stand-in for uuch adDialog (com.uuch.adlibrary.utils): screen metrics the app fills in; AdManager sizes the ad by them.
package com.uuch.adlibrary.utils;

import android.content.Context;

public class DisplayUtil {
    public static float density;
    public static int densityDPI;
    public static int screenWidthPx;
    public static int screenhightPx;
    public static int screenWidthDip;
    public static int screenHightDip;

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

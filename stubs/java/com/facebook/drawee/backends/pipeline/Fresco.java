// Stand-in for Fresco (com.facebook.drawee.backends.pipeline): the app only initialises it, so initialize() does nothing.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    public static void initialize(Context context) {
    }
}

package com.amap.geolocation;

import android.util.Log;

/** Logs what the location classes catch. */
final class ErrorLog {

    private ErrorLog() {
    }

    static void log(Throwable error, String className, String method) {
        Log.e("ErrorLog", className + "." + method, error);
    }
}

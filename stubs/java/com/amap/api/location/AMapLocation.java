// Stand-in for AMap location SDK (com.amap.api.location): an android Location plus error code, city and address.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    static final int ERROR_CODE_NO_PERMISSION = 12;
    static final int ERROR_CODE_NO_PROVIDER = 13;

    int errorCode;
    String city = "";
    String address = "";

    public AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode) {
        super("amap");
        this.errorCode = errorCode;
    }

    public int getErrorCode() { return errorCode; }

    public String getCity() { return city; }

    public String getAddress() { return address; }
}

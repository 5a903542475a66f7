package com.amap.geolocation;

public final class GpsInfo {
	double latitude = 0;
    float accuracy = 0;
    long time = 0;
}

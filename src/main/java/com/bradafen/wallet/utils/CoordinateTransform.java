/*
 * Converts latitude/longitude pairs between two coordinate frames by turning the point into polar
 * form, perturbing radius and angle with small sine and cosine terms and shifting by fixed
 * offsets. toWgs84 runs those steps backwards with the signs flipped, so it only approximately
 * inverts toGcj02. Both methods return {lat, lon}.
 */
package com.bradafen.wallet.utils;

import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class CoordinateTransform {
    private static double xPi = Math.PI * 3000.0 / 180.0;

    public static double[] toGcj02(double lat, double lon) {
        double x = lon, y = lat;
        double z = sqrt(x * x + y * y) + 0.00002 * sin(y * xPi);
        double theta = atan2(y, x) + 0.000003 * cos(x * xPi);
        double gcjLon = z * cos(theta) + 0.0065;
        double gcjLat = z * sin(theta) + 0.006;
        return new double[]{gcjLat, gcjLon};
    }

    public static double[] toWgs84(double lat, double lon) {
        double x = lon - 0.0065, y = lat - 0.006;
        double z = sqrt(x * x + y * y) - 0.00002 * sin(y * xPi);
        double theta = atan2(y, x) - 0.000003 * cos(x * xPi);
        double gpsLon = z * cos(theta);
        double gpsLat = z * sin(theta);
        return new double[]{gpsLat, gpsLon};
    }
}

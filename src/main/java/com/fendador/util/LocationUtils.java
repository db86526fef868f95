/*
 * Reports location as enabled when either the GPS or the network location provider is switched on;
 * both must be off for false.
 */
package com.fendador.util;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {

    /**
     * 判断定位服务是否开启
     */
    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}

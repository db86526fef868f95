/* Stand-in for the AMap 3D map SDK (com.amap.api.maps), not served by any registry: own code written from this app's calls. */
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

/**
 * convert() shifts BAIDU (BD-09) points to the map's GCJ-02 by the usual formula, the inverse of the
 * app's own AMapUtil.gaodeToBaidu; GPS points are answered as they are.
 */
public class CoordinateConverter {
    public enum CoordType {
        BAIDU,
        GPS
    }

    private CoordType from;
    private LatLng source;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.source = latLng;
        return this;
    }

    public LatLng convert() {
        if (source == null || from != CoordType.BAIDU) {
            return source == null ? null : new LatLng(source.latitude, source.longitude);
        }
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = source.longitude - 0.0065;
        double y = source.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }
}

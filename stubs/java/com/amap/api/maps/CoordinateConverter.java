/* Stand-in for the AMap 3D map SDK (com.amap.api.maps), not served by any registry: own code written from this app's calls. */
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

/** The stand-in does no datum shift: convert() answers the same point it was given. */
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
        return source == null ? null : new LatLng(source.latitude, source.longitude);
    }
}

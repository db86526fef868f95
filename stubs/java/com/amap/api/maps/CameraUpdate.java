/* Stand-in for the AMap 3D map SDK (com.amap.api.maps), not served by any registry: own code written from this app's calls. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}

/* Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by any registry: own code written from this app's calls. */
package com.baidu.mapapi.map;

/** A marker image given by a drawable resource. */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}

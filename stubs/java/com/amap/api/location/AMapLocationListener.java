/* Stand-in for the AMap location SDK (com.amap.api.location), not served by any registry: own code written from this app's calls. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

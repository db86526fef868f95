/* Stand-in for the Baidu location SDK (com.baidu.location), not served by any registry: own code written from this app's calls. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    default void onReceivePoi(BDLocation poiLocation) {
    }
}

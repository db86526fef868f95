/* Stand-in for the AMap search SDK (com.amap.api.services), not served by any registry: own code written from this app's calls. */
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** The result code of a search that succeeded. */
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}

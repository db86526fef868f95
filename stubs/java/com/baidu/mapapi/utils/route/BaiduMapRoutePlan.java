/* Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by any registry: own code written from this app's calls. */
package com.baidu.mapapi.utils.route;

import android.content.Context;

/** Route planning hands over to the Baidu Maps app; the stand-in opens nothing, so finish has nothing to release. */
public final class BaiduMapRoutePlan {
    private BaiduMapRoutePlan() {
    }

    public static void finish(Context context) {
    }
}

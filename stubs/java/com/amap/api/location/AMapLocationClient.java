/* Stand-in for the AMap location SDK (com.amap.api.location), not served by any registry: own code written from this app's calls. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Answers the position set by the system properties mall.location.lat / mall.location.lng
 * (default: People's Square, Shanghai) to the listener, once for each startLocation, after the
 * current message; nothing is measured or fetched. stopLocation cancels a fix not yet delivered.
 */
public class AMapLocationClient {
    private static final double DEFAULT_LAT = 31.230416;
    private static final double DEFAULT_LNG = 121.473701;
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private boolean destroyed;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started || destroyed) {
                return;
            }
            // In continuous mode the real client keeps delivering fixes every interval, but here
            // started stays true and no further fix is posted.
            if (option.isOnceLocation()) {
                started = false;
            }
            AMapLocation location = new AMapLocation("amap");
            location.setLatitude(readDouble("mall.location.lat", DEFAULT_LAT));
            location.setLongitude(readDouble("mall.location.lng", DEFAULT_LNG));
            location.setAccuracy(30f);
            location.setTime(System.currentTimeMillis());
            AMapLocationListener target = listener;
            if (target != null) {
                target.onLocationChanged(location);
            }
        }
    };

    /**
     * Never throws: the real client refuses to be built before updatePrivacyShow and
     * updatePrivacyAgree report consent, while here those flags are only stored and never read.
     */
    public AMapLocationClient(Context context) {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (destroyed) {
            return;
        }
        started = true;
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        destroyed = true;
        listener = null;
    }

    private static double readDouble(String key, double fallback) {
        try {
            String value = System.getProperty(key);
            return TextUtils.isEmpty(value) ? fallback : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}

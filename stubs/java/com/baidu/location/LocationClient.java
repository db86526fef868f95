/* Stand-in for the Baidu location SDK (com.baidu.location), not served by any registry: own code written from this app's calls. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers the position set by the system properties mall.location.lat / mall.location.lng
 * (default: People's Square, Shanghai) and the city mall.location.city (default 上海市) to the
 * registered listeners, once for each start, after the current message, and again every scan span
 * while started when the option's scan span is 1000 ms or more (as the SDK's periodic location);
 * nothing is measured or fetched, and no datum shift is made for the coordinate type asked. stop
 * cancels a fix not yet delivered.
 */
public class LocationClient {
    private static final double DEFAULT_LAT = 31.230416;
    private static final double DEFAULT_LNG = 121.473701;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = new BDLocation();
            location.setLatitude(readDouble("mall.location.lat", DEFAULT_LAT));
            location.setLongitude(readDouble("mall.location.lng", DEFAULT_LNG));
            location.setRadius(30f);
            location.setCity(System.getProperty("mall.location.city", "上海市"));
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        started = true;
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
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

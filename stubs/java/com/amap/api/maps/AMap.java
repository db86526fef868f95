/* Stand-in for the AMap 3D map SDK (com.amap.api.maps), not served by any registry: own code written from this app's calls. */
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind a MapView: keeps the markers, the camera and the listeners. Nothing is fetched:
 * the "my location" layer answers the position set by the system properties mall.location.lat /
 * mall.location.lng (default: People's Square, Shanghai), once per enabling.
 */
public class AMap implements Marker.Owner {
    static final double DEFAULT_LAT = 31.230416;
    static final double DEFAULT_LNG = 121.473701;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private CameraPosition camera;
    private float minZoom = 3f;
    private float maxZoom = 20f;
    private boolean myLocationEnabled;
    private boolean myLocationPending;
    private MyLocationStyle myLocationStyle;
    private LatLng myLocation;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnCameraChangeListener cameraChangeListener;
    private Marker infoWindowMarker;

    AMap(MapView mapView) {
        this.mapView = mapView;
        this.camera = new CameraPosition(configuredLocation(), 10f, 0f, 0f);
    }

    /** The device position the stand-in answers, from mall.location.lat / mall.location.lng. */
    static LatLng configuredLocation() {
        return new LatLng(readDouble("mall.location.lat", DEFAULT_LAT), readDouble("mall.location.lng", DEFAULT_LNG));
    }

    private static double readDouble(String key, double fallback) {
        try {
            String value = System.getProperty(key);
            return TextUtils.isEmpty(value) ? fallback : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    /** The markers now on the map, oldest first. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Removes every marker and the info window. */
    public void clear() {
        if (infoWindowMarker != null) {
            infoWindowMarker.hideInfoWindow();
        }
        markers.clear();
        mapView.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update.position);
    }

    /**
     * Unlike AMap, which animates the camera over time, this stub jumps at once just as moveCamera
     * does; the listener then hears a single onCameraChange and onCameraChangeFinish on the next
     * main-thread message, and hears neither if another camera move has replaced this one by then.
     */
    public void animateCamera(CameraUpdate update) {
        applyCamera(update.position);
    }

    private void applyCamera(CameraPosition position) {
        if (position == null || position.target == null) {
            return;
        }
        float zoom = Math.max(minZoom, Math.min(maxZoom, position.zoom));
        camera = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        mapView.invalidate();
        final CameraPosition moved = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnCameraChangeListener listener = cameraChangeListener;
                if (listener != null && moved == camera) {
                    listener.onCameraChange(moved);
                    listener.onCameraChangeFinish(moved);
                }
            }
        });
    }

    public void setMinZoomLevel(float zoom) {
        minZoom = zoom;
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoom = zoom;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /** Enabling the layer reports one fix to the OnMyLocationChangeListener, after the current message. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (!enabled) {
            myLocation = null;
            mapView.invalidate();
            return;
        }
        if (myLocationPending) {
            return;
        }
        myLocationPending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                myLocationPending = false;
                if (!myLocationEnabled || mapView.isDestroyed()) {
                    return;
                }
                LatLng fix = configuredLocation();
                // The style's location type is never read, so the camera is not moved to the fix
                // the way LOCATION_TYPE_LOCATE moves it in AMap; only showMyLocation decides
                // whether the dot is drawn.
                if (myLocationStyle == null || myLocationStyle.isMyLocationShowing()) {
                    myLocation = fix;
                    mapView.invalidate();
                }
                if (myLocationChangeListener != null) {
                    Location location = new Location("amap");
                    location.setLatitude(fix.latitude);
                    location.setLongitude(fix.longitude);
                    // A fixed 30 m accuracy and the time this runs are reported here, where AMap
                    // reports the values of the real fix.
                    location.setAccuracy(30f);
                    location.setTime(System.currentTimeMillis());
                    myLocationChangeListener.onMyLocationChange(location);
                }
            }
        });
    }

    LatLng getMyLocation() {
        return myLocation;
    }

    List<Marker> markers() {
        return markers;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    /** The map has nothing to load: the listener is told on the next message. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!mapView.isDestroyed()) {
                    listener.onMapLoaded();
                }
            }
        });
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    /**
     * A tap on a marker (MapView calls it for a touch on a marker; a test may call it directly):
     * the click listener first; if it does not consume the click, the info window opens.
     */
    public boolean performMarkerClick(Marker marker) {
        if (marker == null || !markers.contains(marker)) {
            return false;
        }
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!consumed) {
            marker.showInfoWindow();
        }
        return true;
    }

    @Override
    public void showInfoWindow(final Marker marker) {
        if (infoWindowMarker != null && infoWindowMarker != marker) {
            infoWindowMarker.hideInfoWindow();
        }
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (view == null && !TextUtils.isEmpty(marker.getTitle())) {
            TextView text = new TextView(mapView.getContext());
            text.setText(marker.getTitle());
            text.setBackgroundColor(0xFFFFFFFF);
            text.setPadding(16, 8, 16, 8);
            view = text;
        }
        infoWindowMarker = marker;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (infoWindowClickListener != null) {
                        infoWindowClickListener.onInfoWindowClick(marker);
                    }
                }
            });
        }
        mapView.showInfoWindowView(view, marker);
    }

    @Override
    public void hideInfoWindow(Marker marker) {
        if (marker == infoWindowMarker) {
            infoWindowMarker = null;
            mapView.showInfoWindowView(null, null);
        }
    }
}

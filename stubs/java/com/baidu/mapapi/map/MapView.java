/* Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by any registry: own code written from this app's calls. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * A plain view in place of the map renderer: it draws a blank map with the markers and the
 * location dot of its BaiduMap at their Web-Mercator points around the map status target, shows
 * the info window above its point, and passes a tap on a marker or on the dot to the map.
 */
public class MapView extends FrameLayout {
    private static final int MARKER_SIZE = 48;
    private static final int TOUCH_SLOP = 40;

    private BaiduMap map;
    private InfoWindow infoWindow;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setClickable(true);
    }

    public BaiduMap getMap() {
        if (map == null) {
            map = new BaiduMap(this);
        }
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        showInfoWindowView(null);
    }

    void showInfoWindowView(InfoWindow window) {
        if (infoWindow != null && infoWindow.view != null) {
            removeView(infoWindow.view);
        }
        infoWindow = window;
        if (window != null && window.view != null) {
            if (window.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) window.view.getParent()).removeView(window.view);
            }
            addView(window.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
        invalidate();
    }

    private PointF toScreen(double latitude, double longitude) {
        MapStatus status = getMap().getMapStatus();
        double worldSize = 256.0 * Math.pow(2.0, status.zoom);
        double dx = (mercatorX(longitude) - mercatorX(status.target.longitude)) * worldSize;
        double dy = (mercatorY(latitude) - mercatorY(status.target.latitude)) * worldSize;
        return new PointF((float) (getWidth() / 2.0 + dx), (float) (getHeight() / 2.0 + dy));
    }

    private static double mercatorX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    private static double mercatorY(double lat) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, lat));
        double sin = Math.sin(Math.toRadians(clamped));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null && infoWindow.view != null && infoWindow.position != null) {
            View view = infoWindow.view;
            PointF p = toScreen(infoWindow.position.latitude, infoWindow.position.longitude);
            view.setX(p.x - view.getMeasuredWidth() / 2f);
            view.setY(p.y + infoWindow.yOffset - view.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(240, 238, 228));
        paint.setColor(Color.rgb(222, 220, 208));
        paint.setStrokeWidth(2f);
        for (int x = 0; x < getWidth(); x += 120) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (int y = 0; y < getHeight(); y += 120) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        if (map == null) {
            return;
        }
        for (Marker marker : map.markers()) {
            if (marker.getPosition() != null) {
                drawMarker(canvas, marker.getIcon(), toScreen(marker.getPosition().latitude, marker.getPosition().longitude));
            }
        }
        MyLocationData me = map.shownLocation();
        if (me != null) {
            PointF p = toScreen(me.latitude, me.longitude);
            MyLocationConfiguration configuration = map.getLocationConfigeration();
            if (configuration != null && configuration.customMarker != null) {
                drawMarker(canvas, configuration.customMarker, p);
            } else {
                paint.setColor(Color.rgb(30, 120, 240));
                canvas.drawCircle(p.x, p.y, 14f, paint);
            }
        }
    }

    private void drawMarker(Canvas canvas, BitmapDescriptor icon, PointF p) {
        Rect bounds = new Rect((int) p.x - MARKER_SIZE / 2, (int) p.y - MARKER_SIZE, (int) p.x + MARKER_SIZE / 2, (int) p.y);
        try {
            if (icon != null && icon.resourceId != 0) {
                Drawable drawable = getContext().getResources().getDrawable(icon.resourceId);
                drawable.setBounds(bounds);
                drawable.draw(canvas);
                return;
            }
        } catch (RuntimeException e) {
            // no drawable: fall through to a plain pin
        }
        paint.setColor(Color.rgb(230, 60, 50));
        canvas.drawCircle(p.x, p.y - MARKER_SIZE / 2f, MARKER_SIZE / 3f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && map != null) {
            Marker hit = null;
            double best = TOUCH_SLOP;
            for (Marker marker : map.markers()) {
                if (marker.getPosition() == null) {
                    continue;
                }
                PointF p = toScreen(marker.getPosition().latitude, marker.getPosition().longitude);
                double d = Math.hypot(event.getX() - p.x, event.getY() - (p.y - MARKER_SIZE / 2f));
                if (d <= best) {
                    best = d;
                    hit = marker;
                }
            }
            if (hit != null) {
                map.performMarkerClick(hit);
                return true;
            }
            MyLocationData me = map.shownLocation();
            if (me != null) {
                PointF p = toScreen(me.latitude, me.longitude);
                if (Math.hypot(event.getX() - p.x, event.getY() - p.y) <= TOUCH_SLOP && map.performMyLocationClick()) {
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}

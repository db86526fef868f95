/* Stand-in for the AMap 3D map SDK (com.amap.api.maps), not served by any registry: own code written from this app's calls. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * A plain view in place of the map renderer: it draws a blank map with the markers of its AMap
 * at their projected points, shows one info window above its marker, and passes a tap on a
 * marker to the map.
 */
public class MapView extends FrameLayout {
    private static final int MARKER_SIZE = 48;
    private static final int TOUCH_SLOP = 40;

    private AMap map;
    private boolean destroyed;
    private View infoWindowView;
    private Marker infoWindowMarker;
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

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        destroyed = false;
    }

    /**
     * These lifecycle calls do nothing in this stub, as there is no renderer to pause or resume
     * and no state is saved; in AMap they drive the map's rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        destroyed = true;
        showInfoWindowView(null, null);
    }

    boolean isDestroyed() {
        return destroyed;
    }

    void showInfoWindowView(View view, Marker marker) {
        if (infoWindowView != null) {
            removeView(infoWindowView);
        }
        infoWindowView = view;
        infoWindowMarker = marker;
        if (view != null) {
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
        invalidate();
    }

    private Point pointOf(Marker marker) {
        if (marker.getPixelX() >= 0 && marker.getPixelY() >= 0) {
            return new Point(marker.getPixelX(), marker.getPixelY());
        }
        if (marker.getPosition() == null) {
            return new Point(getWidth() / 2, getHeight() / 2);
        }
        return getMap().getProjection().toScreenLocation(marker.getPosition());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindowView != null && infoWindowMarker != null) {
            Point p = pointOf(infoWindowMarker);
            infoWindowView.setX(p.x - infoWindowView.getMeasuredWidth() / 2f);
            infoWindowView.setY(p.y - MARKER_SIZE - infoWindowView.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(238, 240, 230));
        paint.setColor(Color.rgb(220, 222, 210));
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
        LatLng me = map.getMyLocation();
        if (me != null) {
            Point p = map.getProjection().toScreenLocation(me);
            paint.setColor(Color.rgb(30, 120, 240));
            canvas.drawCircle(p.x, p.y, 14f, paint);
        }
        for (Marker marker : map.markers()) {
            drawMarker(canvas, marker, pointOf(marker));
        }
    }

    private void drawMarker(Canvas canvas, Marker marker, Point p) {
        Rect bounds = new Rect(p.x - MARKER_SIZE / 2, p.y - MARKER_SIZE, p.x + MARKER_SIZE / 2, p.y);
        BitmapDescriptor icon = marker.getIcon();
        boolean drawn = false;
        try {
            if (icon != null && icon.getBitmap() != null) {
                Bitmap bitmap = icon.getBitmap();
                canvas.drawBitmap(bitmap, null, bounds, paint);
                drawn = true;
            } else if (icon != null && icon.getResourceId() != 0) {
                Drawable drawable = getContext().getResources().getDrawable(icon.getResourceId());
                drawable.setBounds(bounds);
                drawable.draw(canvas);
                drawn = true;
            }
        } catch (RuntimeException e) {
            drawn = false;
        }
        if (!drawn) {
            float hue = icon != null && icon.getHue() >= 0 ? icon.getHue() : 0f;
            paint.setColor(Color.HSVToColor(new float[]{hue, 0.8f, 0.9f}));
            canvas.drawCircle(p.x, p.y - MARKER_SIZE / 2f, MARKER_SIZE / 3f, paint);
        }
        if (!TextUtils.isEmpty(marker.getTitle())) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(28f);
            canvas.drawText(marker.getTitle(), p.x + MARKER_SIZE / 2f, p.y - MARKER_SIZE / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release of a touch is read, giving the click to the nearest marker whose pin
        // centre lies within TOUCH_SLOP (40 px); unlike the AMap view, there is no pan, zoom or
        // rotate gesture.
        if (event.getAction() == MotionEvent.ACTION_UP && map != null) {
            Marker hit = null;
            double best = TOUCH_SLOP;
            for (Marker marker : map.markers()) {
                Point p = pointOf(marker);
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
        }
        return super.onTouchEvent(event);
    }
}

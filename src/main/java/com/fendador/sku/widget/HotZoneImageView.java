package com.fendador.sku.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Image with tappable hot zones. Each zone is a rectangle in the view's pixels (the home module sizes
 * the view to the image, so image pixels and view pixels agree) carrying the link it opens.
 */
public class HotZoneImageView extends AppCompatImageView {

    public interface OnHotZoneClickListener {
        void onHotZoneClick(String content, String linkType);
    }

    private static class HotZone {
        final RectF rect;
        final String content;
        final String linkType;

        HotZone(RectF rect, String content, String linkType) {
            this.rect = rect;
            this.content = content;
            this.linkType = linkType;
        }
    }

    private final List<HotZone> hotZones = new ArrayList<>();
    private OnHotZoneClickListener onHotZoneClickListener;
    private HotZone pressedZone;

    public HotZoneImageView(Context context) {
        super(context);
    }

    public HotZoneImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotZoneImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds a zone at (x, y) of the given size. Zones are pixel positions for the current layout size,
     * so new layout params (set by each bind before its zones) drop the old zones.
     */
    public void setHotZoneByImagePixel(Float x, Float y, Float width, Float height, String content, String linkType) {
        hotZones.add(new HotZone(new RectF(x, y, x + width, y + height), content, linkType));
    }

    public void clearHotZones() {
        hotZones.clear();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (hotZones != null) {
            hotZones.clear();
        }
        super.setLayoutParams(params);
    }

    public void setOnHotZoneClickListener(OnHotZoneClickListener listener) {
        this.onHotZoneClickListener = listener;
    }

    private HotZone findZone(float x, float y) {
        for (HotZone zone : hotZones) {
            if (zone.rect.contains(x, y)) {
                return zone;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedZone = findZone(event.getX(), event.getY());
                if (pressedZone != null) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressedZone != null) {
                    HotZone zone = pressedZone;
                    pressedZone = null;
                    if (zone.rect.contains(event.getX(), event.getY()) && onHotZoneClickListener != null) {
                        onHotZoneClickListener.onHotZoneClick(zone.content, zone.linkType);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedZone != null) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (pressedZone != null) {
                    pressedZone = null;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}

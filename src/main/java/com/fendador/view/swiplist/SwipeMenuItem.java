/*
 * Holds how one swipe-menu button looks, filled in by a SwipeMenuCreator and read back by
 * SwipeMenuListView when it builds a row's buttons. There, a null icon or title is left out, a
 * zero title size falls back to 16 sp and a zero width falls back to 80 dp.
 */
package com.fendador.view.swiplist;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a list row's swipe menu: background, width, and a title and/or an icon.
 */
public class SwipeMenuItem {

    private final Context context;
    private String title;
    private Drawable icon;
    private Drawable background;
    private int titleColor;
    private int titleSize;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * Resolves the drawable from this item's context straight away, so the resource must exist
     * when this is called.
     */
    public void setIcon(int resId) {
        this.icon = context.getResources().getDrawable(resId);
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /** Title text size in sp. */
    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    /** Width in pixels. */
    public int getWidth() {
        return width;
    }

    /**
     * Pixels, not dp; 0 or less leaves the list's 80 dp default in place.
     */
    public void setWidth(int width) {
        this.width = width;
    }
}

/*
 * Wraps a PopupWindow whose settings PopupWindowBuilder writes straight into a private
 * CustomPopWindow. They are only turned into a PopupWindow when create calls build. The show and
 * dismiss methods pass through to that PopupWindow and return this for chaining; before build
 * runs, popupWindow is null and they do nothing. Every instance starts with wrap-content size, no
 * custom animation, outside touch on and focus on.
 */
package com.fendador.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow built with {@link PopupWindowBuilder}: content view, size, animation and outside
 * touch, shown below an anchor view.
 */
public class CustomPopWindow {

    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no animation style was set, leaving the PopupWindow's default animation.
     */
    private int animationStyle = -1;
    private boolean outsideTouchable = true;
    private boolean focusable = true;
    private PopupWindow.OnDismissListener onDismissListener;

    private CustomPopWindow(Context context) {
        this.context = context;
    }

    private CustomPopWindow build() {
        if (contentView == null) {
            // Without a content view an empty View is used, so the PopupWindow can still be built.
            contentView = new View(context);
        }
        // focusable goes to the constructor, so it must be set on the builder before create.
        popupWindow = new PopupWindow(contentView, width, height, focusable);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        // Transparent, so only the content view's own background shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setTouchable(true);
        if (onDismissListener != null) {
            popupWindow.setOnDismissListener(onDismissListener);
        }
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public boolean isShowing() {
        // False before create as well as after dismissal.
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dissmiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {
        /**
         * Setters write straight into this instance's fields, so changes made after create do not
         * reach the built PopupWindow. Calling create again rebuilds the PopupWindow and returns
         * the same CustomPopWindow, which drops its reference to the first PopupWindow.
         */
        private final CustomPopWindow window;

        public PopupWindowBuilder(Context context) {
            window = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            window.contentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            window.width = width;
            window.height = height;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            window.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            window.outsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            window.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            window.onDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            return window.build();
        }
    }
}

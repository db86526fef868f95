package com.fendador.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * A WebView that reports its scroll changes (scroll x and y, the old scroll x and the vertical
 * change dy) to a callback.
 */
public class EnhanceWebView extends WebView {

    public interface onScrollChangeCallback {
        /**
         * @param scrollX    scroll x
         * @param scrollY    scroll y
         * @param oldScrollX old scroll x
         * @param dy         change of scroll y since the last call
         */
        void onScroll(int scrollX, int scrollY, int oldScrollX, int dy);
    }

    private onScrollChangeCallback scrollChangeCallback;

    public EnhanceWebView(Context context) {
        super(context);
    }

    public EnhanceWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangeCallback(onScrollChangeCallback callback) {
        this.scrollChangeCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeCallback != null) {
            scrollChangeCallback.onScroll(l, t, oldl, t - oldt);
        }
    }
}

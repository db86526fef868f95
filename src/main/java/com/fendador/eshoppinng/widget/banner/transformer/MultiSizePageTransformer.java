package com.fendador.eshoppinng.widget.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows the current page at full size and its neighbours smaller (down to 85% one page away),
 * so a pager with visible side pages reads as a carousel of cards.
 */
public class MultiSizePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float p = Math.max(-1f, Math.min(1f, position));
        float scale = 1f - (1f - MIN_SCALE) * Math.abs(p);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotY(page.getHeight() / 2f);
        // keep the gap to the neighbours: pull the smaller side pages towards the centre
        page.setPivotX(p < 0 ? page.getWidth() : p > 0 ? 0 : page.getWidth() / 2f);
    }
}

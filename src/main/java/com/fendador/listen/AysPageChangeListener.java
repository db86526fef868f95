/*
 * Implements every ViewPager page-change callback with an empty body, so a subclass can override
 * only the events it needs.
 */
package com.fendador.listen;

import androidx.viewpager.widget.ViewPager;

public class AysPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

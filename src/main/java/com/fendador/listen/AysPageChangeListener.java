package com.fendador.listen;

import androidx.viewpager.widget.ViewPager;

/**
 * Every callback is empty, so subclasses override only the ones they need.
 */
public class AysPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}

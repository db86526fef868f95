package com.fendador.eshoppinng.widget.banner.listener;

/**
 * Page changes of a banner; positions are positions in the banner's data list.
 */
public interface OnPageChangeListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

package com.fendador.eshoppinng.widget.banner.listener;

/**
 * Told when a banner page is tapped, with that page's data and its position in the data list.
 */
public interface OnBannerListener {
    void OnBannerClick(Object data, int position);
}

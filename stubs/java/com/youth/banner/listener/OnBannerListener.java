/* Stand-in for the Banner 1.4 library (com.youth.banner), not served by any registry: own code written from this app's calls. */
package com.youth.banner.listener;

/** Told the index (in the list given to setImages) of a tapped page. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}

/* Stand-in for the Banner 1.4 library (com.youth.banner), not served by any registry: own code written from this app's calls. */
package com.youth.banner;

/** Option values of Banner. Indicator gravity: 5 left, 6 center, 7 right. */
public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    private BannerConfig() {
    }
}

/* Stand-in for the AMap 3D map SDK (com.amap.api.maps), not served by any registry: own code written from this app's calls. */
package com.amap.api.maps;

import android.content.Context;

/** Records the privacy notice and consent the app reports before using the map. */
public final class MapsInitializer {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static boolean isPrivacyAgreed() {
        return privacyShown && privacyAgreed;
    }
}

/* Stand-in for the Banner 1.4 library (com.youth.banner), not served by any registry: own code written from this app's calls. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Makes a page view of the banner and shows one image (path as given to setImages) in it. */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}

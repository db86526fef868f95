/* Stand-in for the BGABanner library (cn.bingoogolapple.bgabanner), not served by any registry: own code written from this app's calls. */
package cn.bingoogolapple.bgabanner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/** The plain slide: pages move side by side with no fade, scale or rotation. */
public class DefaultPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setAlpha(1f);
        page.setTranslationX(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setRotationY(0f);
    }
}

package com.fendador.sort;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fendador.activity.R;
import com.fendador.activity.includefragment.MainActivity;
import com.fendador.activity.main.SortGridActivity;
import com.fendador.activity.main.WelcomActivity;
import com.fendador.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The welcome and category screens of the older version: WelcomActivity fills the category table SortGridActivity shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class OlderVersionTest extends HomeTestBase {

    @Test
    public void olderWelcomeLoadsTheCategoriesTheGridShows() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        Activity w = open(WelcomActivity.class, new Intent().putExtra("isfirst", true));
        settle();
        // the first launch shows the five guide pages; the last one leads to the main screen
        ViewPager vp = w.findViewById(R.id.vp);
        assertEquals(5, vp.getAdapter().getCount());
        vp.setCurrentItem(4);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 0; i < vp.getChildCount(); i++) if (vp.getChildAt(i).hasOnClickListeners()) tap(vp.getChildAt(i));
        assertEquals(MainActivity.class.getName(), next(w).getComponent().getClassName());

        // the category table it loaded, less what is off the shelves, in the older category screen
        Activity g = open(SortGridActivity.class, new Intent());
        View left = g.findViewById(R.id.list_view);
        assertEquals("|奶粉|纸尿裤|辅食营养|洗护用品|玩具童装|孕产用品|", texts(left));
        assertEquals("|婴儿奶粉|1段|2段|3段|成人奶粉|孕妇奶粉|中老年奶粉|", texts(g.findViewById(R.id.gridview)));
        click(left, "玩具童装");
        assertEquals("|玩具|益智玩具|毛绒玩具|童装|连体衣|袜子|", texts(g.findViewById(R.id.gridview)));
    }
}

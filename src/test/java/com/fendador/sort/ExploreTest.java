package com.fendador.sort;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendador.MallTestBase;
import com.fendador.activity.main.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class ExploreTest extends MallTestBase {
    @Test
    public void explore() {
        open(SeckillActivity.class, new Intent());
        open(LimiteBuyActivity.class, new Intent());
        open(SalesPromotionActivity.class, new Intent().putExtra("title", "促销信息").putExtra("notifyType", "3"));
        open(ActivitiesActivity.class, new Intent());
        System.out.println("UNHANDLED " + mall().unhandled());
        System.out.println("CALLS " + store().calls());
    }

    void open(Class<? extends Activity> c, Intent i) {
        i.setClass(RuntimeEnvironment.getApplication(), c);
        Activity a = Robolectric.buildActivity(c, i).setup().get();
        settle();
        settle();
        System.out.println("===== " + c.getSimpleName());
        dump(a.getWindow().getDecorView(), "");
    }

    static void dump(View v, String ind) {
        if (!v.isShown()) return;
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + t + " " + v.getWidth() + "x" + v.getHeight() + (v.hasOnClickListeners() ? " C" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
}

package com.fendador.zz;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendador.MallTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintWriter;
import java.io.StringWriter;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest extends MallTestBase {

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        t(v, sb);
        return sb.toString();
    }

    static void t(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" | ").append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) t(((ViewGroup) v).getChildAt(i), sb);
    }

    static void open(String cls, String... extras) {
        System.out.println("######## " + cls + " " + String.join(",", extras));
        try {
            Intent in = new Intent().setClassName(RuntimeEnvironment.getApplication(), cls);
            for (int i = 0; i + 1 < extras.length; i += 2) in.putExtra(extras[i], extras[i + 1]);
            Activity a = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), in).setup().get();
            settle();
            System.out.println("TEXTS: " + texts(a.getWindow().getDecorView()));
            Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
            System.out.println("NEXT: " + next);
        } catch (Throwable e) {
            StringWriter w = new StringWriter();
            e.printStackTrace(new PrintWriter(w));
            String s = w.toString();
            System.out.println("FAIL: " + s.substring(0, Math.min(3000, s.length())));
        }
        System.out.println("CALLS: " + store().calls());
        System.out.println("UNHANDLED: " + mall().unhandled());
    }

    @Test
    public void explore() {
        logIn("13800000001", "Abc12345");
        System.out.println("NETSTATE " + com.fendador.util.NetWorkUtil.netState(RuntimeEnvironment.getApplication()));
        String[] list = System.getProperty("explore", "").split(";");
        for (String item : list) {
            if (item.isEmpty()) continue;
            String[] p = item.split(",");
            String[] ex = new String[p.length - 1];
            System.arraycopy(p, 1, ex, 0, ex.length);
            open(p[0], ex);
        }
    }
}

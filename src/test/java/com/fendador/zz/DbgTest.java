package com.fendador.zz;

import android.app.Activity;
import com.fendador.MallTestBase;
import com.fendador.search.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DbgTest extends MallTestBase {
    @Test
    public void dbg() throws Exception {
        logIn("13800000001", "Abc12345");
        for (String cls : System.getProperty("explore", "").split(";")) {
            if (cls.isEmpty()) continue;
            String[] p = cls.split(",");
            System.out.println("######## " + cls);
            try {
                Object[] ex = new Object[p.length - 1];
                System.arraycopy(p, 1, ex, 0, ex.length);
                Activity a = Ui.open(Class.forName(p[0]).asSubclass(Activity.class), ex);
                System.out.println("TEXTS " + Ui.texts(a));
                System.out.println("NEXT " + Ui.next(a));
            } catch (Throwable e) {
                e.printStackTrace(System.out);
            }
            System.out.println("CALLS " + store().calls());
            System.out.println("UNHANDLED " + mall().unhandled());
        }
    }
}

package com.fendador.zz;

import android.Manifest;
import android.app.Activity;
import android.location.LocationManager;
import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.search.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DbgTest extends MallTestBase {
    @Test
    public void dbg() throws Exception {
        logIn("13800000001", "Abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, "android.permission.MANAGE_EXTERNAL_STORAGE", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("ext");
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        for (String cls : System.getProperty("explore", "").split(";")) {
            if (cls.isEmpty()) continue;
            String[] p = cls.split(",");
            System.out.println("######## " + cls);
            try {
                Object[] ex = new Object[p.length - 1];
                System.arraycopy(p, 1, ex, 0, ex.length);
                Activity a = Ui.open(Class.forName(p[0]).asSubclass(Activity.class), ex);
                System.out.println("TEXTS " + Ui.texts(a));
                System.out.println("DIALOG " + (ShadowDialog.getLatestDialog() == null ? null : Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())));
                System.out.println("NEXT " + Ui.next(a));
            } catch (Throwable e) {
                e.printStackTrace(System.out);
            }
            System.out.println("CALLS " + store().calls());
            System.out.println("UNHANDLED " + mall().unhandled());
        }
    }
}

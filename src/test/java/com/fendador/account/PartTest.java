package com.fendador.account;

import com.fendador.MallTestBase;

import org.junit.Before;

/**
 * Base of this part's tests: MallTestBase, and each test starts with the app's static singletons
 * that keep a context (MyPreference, ToastUtil's toast) made anew, as on a fresh start of the app;
 * Robolectric keeps static fields from one test to the next.
 */
public abstract class PartTest extends MallTestBase {

    @Before
    public void freshSingletons() throws Exception {
        for (String[] f : new String[][]{{"com.fendador.cache.MyPreference", "prefer"}, {"com.fendador.util.ToastUtil", "mToast"}}) {
            java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}

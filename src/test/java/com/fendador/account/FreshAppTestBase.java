package com.fendador.account;

import com.fendador.MallTestBase;

import org.junit.Before;

/**
 * Base of the account, gift card and points tests: MallTestBase, and each test starts with the app's static singletons
 * that keep state (MyPreference, ToastUtil's toast, SingleClick's last tap) made anew, as on a fresh start of the app;
 * Robolectric keeps static fields from one test to the next.
 */
public abstract class FreshAppTestBase extends MallTestBase {

    @Before
    public void freshSingletons() throws Exception {
        for (String[] f : new String[][]{{"com.fendador.cache.MyPreference", "prefer"}, {"com.fendador.util.ToastUtil", "mToast"},
                {"com.fendador.util.SingleClick", "lastClickTime"}}) {
            java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, field.getType() == long.class ? 0L : null);
        }
    }
}

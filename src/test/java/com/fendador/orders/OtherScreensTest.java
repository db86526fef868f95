/*
 * Each test opens one screen with Ui.open, after logging in when the screen needs a user, and
 * checks one effect.
 */
package com.fendador.orders;

import android.view.ViewGroup;
import android.widget.Switch;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.orderpay.CancelOrderActivity;
import com.fendador.activity.orderpay.OrderDetailActivity;
import com.fendador.eshoppinng.activity.ExampleActivity;
import com.fendador.eshoppinng.activity.SetContentRecommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Further screens (content recommendation setting, example log-in, older order screens) that do what their own code does. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest extends MallTestBase {

    @Test
    public void contentRecommendSwitchFollowsTheServer() {
        // The switch's first state comes from the stored user 100001, where the flag is on.
        logIn("13800000001", "Abc12345");
        Switch sw = Ui.open(SetContentRecommendActivity.class, null).findViewById(R.id.switchContentRecommend);
        assertTrue(sw.isChecked());
        sw.setChecked(false);
        settle();
        // Turning the switch off must write false to the user's contentRecommend flag in the
        // store, and the switch must stay off afterwards.
        assertFalse(store().userById("100001").get("contentRecommend").getAsBoolean());
        assertFalse(sw.isChecked());
    }

    @Test
    public void exampleLogInOfAnUnknownAccountIsRefused() {
        ExampleActivity a = Ui.open(ExampleActivity.class, null);
        // The first child of the content view is tapped with no log-in made, and the account is
        // refused with a toast.
        Ui.tap(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderOrderScreensOpen() {
        // Both screens are opened with no extras and must not finish on their own.
        assertFalse(Ui.open(OrderDetailActivity.class, null).isFinishing());
        assertFalse(Ui.open(CancelOrderActivity.class, null).isFinishing());
    }
}

package com.fendador.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fendador.MallTestBase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the home and sort tests: MallTestBase, the toast and the tap clocks of the app made
 * anew for each test (Robolectric keeps static fields from one test to the next), and view helpers.
 */
public abstract class HomeTestBase extends MallTestBase {

    @Before
    public void freshStatics() throws Exception {
        for (String[] f : new String[][]{{"com.fendador.util.ToastUtil", "mToast"},
                {"com.fendador.util.SingleClick", "lastClickTime"}, {"com.fendador.util.SingleClick", "lastAdClickTime"}}) {
            java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, field.getType() == long.class ? 0L : null);
        }
    }

    /** Starts a screen with the intent its caller builds and settles. */
    public static <T extends Activity> T open(Class<T> screen, Intent in) {
        in.setClass(RuntimeEnvironment.getApplication(), screen);
        T a = Robolectric.buildActivity(screen, in).setup().get();
        settle();
        return a;
    }

    /** The texts of the shown text views under v, joined by "|". */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder("|");
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** The first shown text view under root with exactly that text, or null. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View f = find(((ViewGroup) root).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the item showing that text (its nearest clickable parent, or its list row) and settles. */
    public static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " not in " + texts(root), v);
        while (!v.hasOnClickListeners()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int at = list.getPositionForView(v);
                list.performItemClick(tappable(v), at, list.getItemIdAtPosition(at));
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                settle();
                return;
            }
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** Taps the view as a person would (shown, with a size), lets a frame pass (the screen lays out again) and settles. */
    public static void tap(View v) {
        tappable(v).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        settle();
    }

    /** The next screen the activity (or the app) started, or null. */
    public static Intent next(Activity a) {
        Intent in = shadowOf(a).getNextStartedActivity();
        return in != null ? in : shadowOf(a.getApplication()).getNextStartedActivity();
    }

    /** A user's pause: screens refuse a second tap of the same kind within a second. */
    public static void pause() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}

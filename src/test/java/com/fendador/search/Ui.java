package com.fendador.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.fendador.MallTestBase;
import com.fendador.cache.MyPreference;
import com.fendador.util.SingleClick;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** View helpers of the search, goods and stores tests. */
public final class Ui {

    private Ui() {
    }

    /** Starts the screen with the extras its caller puts (key, value pairs) and settles. */
    public static <T extends Activity> T open(Class<T> screen, Object... extras) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) {
                in.putExtra((String) extras[i], (int) (Integer) v);
            } else if (v instanceof Boolean) {
                in.putExtra((String) extras[i], (boolean) (Boolean) v);
            } else {
                in.putExtra((String) extras[i], (Serializable) v);
            }
        }
        return open(screen, in);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent in) {
        T a = Robolectric.buildActivity(screen, in).setup().get();
        MallTestBase.settle();
        return a;
    }

    /** The texts of the shown text views under the view, each followed by "|". */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder("|");
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('|');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The first shown text view under root with exactly that text, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = withText(((ViewGroup) root).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Clicks the view with that text, or its nearest parent that takes clicks, and settles. */
    public static void click(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    public static void click(View v) {
        MallTestBase.tappable(v).performClick();
        MallTestBase.settle();
    }

    /** A tap SingleClick lets through: its last tap time is a static that outlives the test clock. */
    public static void tap(View v) {
        try {
            Field f = SingleClick.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        click(v);
    }

    /** Clicks the row of a list view that shows the text (its onItemClick). */
    public static void clickRow(AbsListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                int at = list.getFirstVisiblePosition() + i;
                list.performItemClick(MallTestBase.tappable(list.getChildAt(i)), at, list.getItemIdAtPosition(at));
                MallTestBase.settle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    public static void clickInDialog(String text) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The next screen the activity (or the application) started, or null. */
    public static Intent next(Activity a) {
        Intent in = shadowOf(a).getNextStartedActivity();
        return in != null ? in : shadowOf(a.getApplication()).getNextStartedActivity();
    }

    /** A second of frames, drawing the window each time (drawers and scrollers move on draw). */
    public static void animate(Activity a) {
        View root = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            root.draw(new Canvas(bmp));
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** A guest: MyPreference is one instance for the whole run, so an earlier log-in stays in it. */
    public static void guest() {
        MyPreference.getInstance(RuntimeEnvironment.getApplication()).savaMemberID("");
    }

    /** Asserts that the shown texts under the view hold each part. */
    public static void has(View v, String... parts) {
        in(texts(v), parts);
    }

    public static void has(Activity a, String... parts) {
        in(texts(a), parts);
    }

    public static void in(String text, String... parts) {
        for (String p : parts) {
            if (!text.contains(p)) {
                throw new AssertionError(p + " not in " + text);
            }
        }
    }

    /** Asserts that the intent starts that screen. */
    public static void opens(Class<? extends Activity> screen, Intent in) {
        if (in == null || !screen.getName().equals(in.getComponent().getClassName())) {
            throw new AssertionError(screen.getSimpleName() + " not started: " + in);
        }
    }

    /** Types into a text box and settles. */
    public static void type(View box, String text) {
        ((TextView) box).setText(text);
        MallTestBase.settle();
    }
}

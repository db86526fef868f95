package com.fendador.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendador.MallTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Small view helpers for the search, goods and stores tests. */
public final class Ui {

    private Ui() {
    }

    /** Starts the screen with the intent its caller builds (extras as key, value pairs) and settles. */
    public static <T extends Activity> T open(Class<T> screen, Object... extras) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) {
                in.putExtra((String) extras[i], (Integer) v);
            } else if (v instanceof Boolean) {
                in.putExtra((String) extras[i], (Boolean) v);
            } else if (v instanceof java.io.Serializable && !(v instanceof String)) {
                in.putExtra((String) extras[i], (java.io.Serializable) v);
            } else {
                in.putExtra((String) extras[i], (String) v);
            }
        }
        return open(screen, in);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent in) {
        T a = Robolectric.buildActivity(screen, in).setup().get();
        MallTestBase.settle();
        return a;
    }

    /** The texts of the shown text views under the view, joined by "|". */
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
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The first shown view under root whose text is exactly the given one, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Clicks the shown view with that text (or its clickable parent) and settles. */
    public static void click(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("no view with text " + text + " in " + texts(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        MallTestBase.settle();
    }

    public static void click(View v) {
        v.performClick();
        MallTestBase.settle();
    }

    /** Clicks a button of the latest dialog by its text. */
    public static void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null) {
            throw new AssertionError("no dialog");
        }
        click(d.getWindow().getDecorView(), text);
    }

    /** The next screen the activity started (null when none). */
    public static Intent next(Activity a) {
        Intent in = shadowOf(a).getNextStartedActivity();
        return in != null ? in : shadowOf(a.getApplication()).getNextStartedActivity();
    }

    /** Runs a second of frames (drawing the window each time, as scrollers and drawers need). */
    public static void animate(Activity a) {
        View root = a.getWindow().getDecorView();
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()),
                Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            root.draw(new android.graphics.Canvas(bmp));
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Taps a view guarded by SingleClick (one tap per 500 ms): forgets its last tap first, as
     * its static time outlives a test while the test clock starts again.
     */
    public static void tap(View v) {
        try {
            java.lang.reflect.Field f = com.fendador.util.SingleClick.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        click(v);
    }

    /** Starts a test as a guest: MyPreference is one instance for the whole run, so an earlier log-in stays in it. */
    public static void guest() {
        com.fendador.cache.MyPreference.getInstance(RuntimeEnvironment.getApplication()).savaMemberID("");
    }

    /** Clicks the row of a list view that shows the text, as a tap on the row does (onItemClick). */
    public static void clickRow(android.widget.AbsListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (withText(row, text) != null) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                MallTestBase.settle();
                return;
            }
        }
        throw new AssertionError("no row with text " + text + " in " + texts(list));
    }
}

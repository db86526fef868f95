package com.fendador.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.MallTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Steps the account, gift card and points tests share: open a screen as its caller does, tap, type, read what it shows. */
public final class Ui {

    private Ui() {
    }

    /** new Intent(context, cls) with extras "key", value, ... (strings, or other Serializable values). */
    public static Intent intent(Class<?> cls, Object... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k + 1 < extras.length; k += 2) {
            i.putExtra((String) extras[k], extras[k + 1] instanceof String ? (String) extras[k + 1] : (java.io.Serializable) extras[k + 1]);
        }
        return i;
    }

    public static <T extends Activity> T open(Class<T> cls, Object... extras) {
        return open(intent(cls, extras));
    }

    /** Starts the screen as the system does (create, start, resume) and waits for its calls. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            T a = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            MallTestBase.settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the screen the activity started last, which must be of the class expected. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = started(from);
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return open(next);
    }

    /** The last intent the activity (or the application) started, or null. */
    public static Intent started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i != null ? i : shadowOf(a.getApplication()).getNextStartedActivity();
    }

    public static String startedClass(Activity a) {
        Intent i = started(a);
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    public static void tap(Activity a, int id) {
        MallTestBase.tappable(a.findViewById(id)).performClick();
        MallTestBase.settle();
    }

    /** Taps a view that has no id to find it by (a block the code adds, a page of a pager). */
    public static void tap(View v) {
        MallTestBase.tappable(v).performClick();
        MallTestBase.settle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets this much app time pass (taps closer than SingleClick's 500 ms are refused). */
    public static void later(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Taps the view showing this text in the latest dialog. */
    public static void tapText(String text) {
        if (!tapText(dialog(), text)) {
            throw new AssertionError("no \"" + text + "\" in " + texts(dialog()));
        }
        MallTestBase.settle();
    }

    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the view with this id in the latest dialog. */
    public static void tapIn(int id) {
        MallTestBase.tappable(dialog().findViewById(id)).performClick();
        MallTestBase.settle();
    }

    public static boolean tapText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isClickable()) {
            return MallTestBase.tappable(v).performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (tapText(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The row (a direct child of the list) showing this text. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + texts(list));
    }

    public static void tapRow(ViewGroup list, String text) {
        MallTestBase.tappable(row(list, text)).performClick();
        MallTestBase.settle();
    }

    /** Lays a list out large enough for every row to be made. */
    public static RecyclerView tall(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, list.getMeasuredWidth(), 20000);
        return list;
    }

    public static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Every text the view tree shows, joined by "|". */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                sb.append(((TextView) v).getText()).append('|');
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    public static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
    }

    /** Submits the latest picker sheet (the picker stand-in tags its button "submit"). */
    public static void pick() {
        MallTestBase.tappable(dialog().findViewWithTag("submit")).performClick();
        MallTestBase.settle();
    }

    /** Idles the main looper until work done on other threads shows (at most 5 s). */
    public static void until(java.util.function.BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            later(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        MallTestBase.settle();
    }
}

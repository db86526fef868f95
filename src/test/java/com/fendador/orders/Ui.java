package com.fendador.orders;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.MallTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the orders, pick-up and reviews tests: opening screens, what they show, tapping, following to the next screen. */
public final class Ui {

    private Ui() {
    }

    /** A screen started by its intent (its own when null), with its calls answered. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent).setup().get();
        MallTestBase.settle();
        return a;
    }

    public static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Lays the view tree out on a phone-sized screen, as a frame would (lists make their rows). */
    public static void layout(View root) {
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.AT_MOST));
        top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
    }

    /** A list of the screen, laid out. */
    public static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        layout(rv);
        return rv;
    }

    /** The shown row of that adapter position (headers counted), after scrolling the list to it as a person would. */
    public static View row(ListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The shown row of that adapter position, after scrolling the list to it. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Rows of a ListView less its header and footer. */
    public static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The texts of the shown TextViews under root, in tree order (after a layout). */
    public static List<String> texts(View root) {
        layout(root);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** All texts joined by "|". */
    public static String shown(View v) {
        return String.join("|", texts(v));
    }

    public static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    static View withText(View root, String label) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), label);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Taps a view (a moment after the last tap, as a person would) and lets the app's calls be answered. */
    public static void tap(View v) {
        assertNotNull(v);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        forgetEarlierTests();
        MallTestBase.tappable(v).performClick();
        MallTestBase.settle();
    }

    /** SingleClick's last tap time is static and outlives a test, while the clock restarts. */
    private static void forgetEarlierTests() {
        try {
            java.lang.reflect.Field f = Class.forName("com.fendador.util.SingleClick").getDeclaredField("lastClickTime");
            f.setAccessible(true);
            if (f.getLong(null) > SystemClock.elapsedRealtime()) {
                f.setLong(null, 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view labelled so in the newest dialog. */
    public static void tapInDialog(String label) {
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
    }

    /** Taps an item of a ListView as a person would. */
    public static void pick(ListView list, int position) {
        layout(list);
        list.performItemClick(MallTestBase.tappable(list.getChildAt(position)), position, position);
        MallTestBase.settle();
    }

    /** The screen the activity opened last, started as the system would, after checking its class. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(cls.getName(), next.getComponent() == null ? next.toString() : next.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, next).setup().get();
        MallTestBase.settle();
        return a;
    }

    /** Lets background work (compression, COS uploads) post back, until the condition holds. */
    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** The user allows the camera and all-files access, as the photo pickers ask. */
    public static void allowPhotos() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ShadowEnvironment.addExternalDir("sdcard");
        ((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** A picture file as the system picker hands it back. */
    public static Uri photo(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }
}

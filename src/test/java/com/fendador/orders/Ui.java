package com.fendador.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendador.MallTestBase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the job tests: what a screen shows, tapping by label, following to the next screen. */
public final class Ui {

    private Ui() {
    }

    /** Lays the view tree out on a phone-sized screen, as a frame would (lists make their rows). */
    public static void layout(View root) {
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.AT_MOST));
        top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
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

    /** All texts of an activity's window joined by "|". */
    public static String shown(Activity a) {
        return String.join("|", texts(a.getWindow().getDecorView()));
    }

    public static String shown(Dialog d) {
        return String.join("|", texts(d.getWindow().getDecorView()));
    }

    /** The first shown view under root whose text is the label. */
    public static View withText(View root, String label) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), label);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps a view (a moment after the last tap, as a person would) and lets the app's calls be answered. */
    public static void tap(View v) {
        assertNotNull(v);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        forgetEarlierTests();
        v.performClick();
        MallTestBase.settle();
    }

    /**
     * The app's double-tap guard (SingleClick) keeps the time of the last tap in a static field,
     * which outlives a test while the clock starts again with the next one: a time from an
     * earlier test is forgotten.
     */
    private static void forgetEarlierTests() {
        try {
            java.lang.reflect.Field f = Class.forName("com.fendador.util.SingleClick").getDeclaredField("lastClickTime");
            f.setAccessible(true);
            if (f.getLong(null) > android.os.SystemClock.elapsedRealtime()) {
                f.setLong(null, 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view labelled so in the newest dialog. */
    public static void tapInDialog(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        tap(withText(d.getWindow().getDecorView(), label));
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
    public static void until(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        org.junit.Assert.assertTrue(done.getAsBoolean());
    }

    /** The user allows the camera and all-files access, as the photo pickers ask. */
    public static void allowPhotos() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        ((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(),
                android.app.AppOpsManager.MODE_ALLOWED);
    }

    /** A picture file as the system picker would hand back. */
    public static android.net.Uri photo(String name) throws java.io.IOException {
        java.io.File f = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return android.net.Uri.fromFile(f);
    }
}

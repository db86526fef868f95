/*
 * Walks the app screen by screen: each started intent names the next activity, which is built,
 * settled, recorded and optionally clicked, and is then watched for the next start. Taps are
 * consumed one for each screen, in order, from a list parsed once. The walk ends when no screen
 * with a component starts within the wait, or when the screen cap is reached.
 */
package com.fendador.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendador.MallTestBase;
import com.fendador.activity.main.LoadPageAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches LoadPageAct as a device would, with the backend stand-in up,
 * follows the screens the app opens and writes each screen's class, visible texts and a PNG
 * screenshot under target/start/. Optional taps: -Dstart.taps=idName,idName (clicked in order, one
 * on each screen reached; "-" taps nothing on that screen). Run only through the `start` profile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends MallTestBase {

    /**
     * Caps the walk so that screens which keep starting each other cannot loop forever.
     */
    private static final int MAX_SCREENS = 12;

    @Test
    public void start() throws Exception {
        File dir = new File("target/start");
        dir.mkdirs();
        List<String> taps = new ArrayList<>();
        // Blank entries are dropped, so an unset property gives no taps and a trailing comma adds
        // none.
        for (String t : System.getProperty("start.taps", "").split(",")) if (!t.trim().isEmpty()) taps.add(t.trim());
        try (PrintWriter log = new PrintWriter(new File(dir, "screens.txt"), "UTF-8")) {
            Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.fendador.activity", LoadPageAct.class.getName());
            for (int n = 1; next != null && n <= MAX_SCREENS; n++) {
                // The next screen's class is taken from the started intent's component and must be
                // an Activity.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, next).setup();
                Activity a = c.get();
                settle();
                record(log, dir, n, a);
                if (!taps.isEmpty()) {
                    String id = taps.remove(0);
                    // The "-" entry yields no view, so nothing is clicked, but the entry is still
                    // used up by this screen.
                    View v = id.equals("-") ? null : a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
                    if (v != null) v.performClick();
                    settle();
                }
                // waits up to 10 s of app time (the welcome countdown) for the next screen
                Intent started = null;
                // Checks once immediately, then after each further second of app time, 11 checks
                // in all. A start may be recorded on the activity or on the application.
                for (int s = 0; s <= 10 && started == null; s++) {
                    if (s > 0) {
                        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                        settle(2_000);
                    }
                    started = shadowOf(a).getNextStartedActivity();
                    if (started == null) started = shadowOf(a.getApplication()).getNextStartedActivity();
                }
                // An intent without a component ends the walk.
                next = started != null && started.getComponent() != null ? started : null;
            }
        }
    }

    private static void record(PrintWriter log, File dir, int n, Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        String name = String.format("%02d-%s", n, a.getClass().getSimpleName());
        log.println("== " + name + " (" + a.getClass().getName() + ")");
        texts(root, log);
        log.flush();
        // A view that has not been laid out has zero size, so 1080 by 1920 is used instead to
        // allow the bitmap to be created.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void texts(View v, PrintWriter log) {
        // A hidden view is skipped together with all its children, and empty texts are not logged,
        // so the log holds only what shows.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) log.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), log);
        }
    }
}

/*
 * Builds the scan screen entirely in code on a black FrameLayout: a square viewfinder centred at
 * 65% of the screen width, a hint just below it, and a title bar with a back label at the top. The
 * screen width comes from ZXingLibrary, which measures it on first use if it was not set up
 * before. The result is set to cancelled before anything else, and the back label only finishes
 * the activity.
 */
package com.fendador.lib_zxing.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The QR scan screen. Scanning needs the device camera, which this build does not drive: the
 * screen shows the viewfinder and its hint, and going back returns no code
 * ({@link Activity#RESULT_CANCELED}), which the callers treat as "nothing scanned".
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that every way of leaving, the back label or the system back key, hands the
        // caller RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        float d = getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        // Square side in pixels; e.g. a 1080px wide screen gives 702.
        int frame = (int) (ZXingLibrary.getScreenWidth(this) * 0.65f);
        ViewfinderView viewfinder = new ViewfinderView(this);
        root.addView(viewfinder, new FrameLayout.LayoutParams(frame, frame, Gravity.CENTER));

        TextView hint = new TextView(this);
        hint.setText("将二维码/条形码放入框内，即可自动扫描");
        hint.setTextColor(Color.parseColor("#CCFFFFFF"));
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        FrameLayout.LayoutParams hintLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // With vertical centring, FrameLayout adds topMargin to the centred position, so the hint
        // moves down by half the frame plus 30dp and lands just under the viewfinder. At 702px and
        // density 3 that is 351 + 90 = 441px.
        hintLp.topMargin = frame / 2 + (int) (30 * d);
        root.addView(hint, hintLp);

        TextView title = new TextView(this);
        title.setText("扫一扫");
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * d), Gravity.TOP));

        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        back.setGravity(Gravity.CENTER);
        back.setPadding((int) (16 * d), 0, (int) (16 * d), 0);
        // Finishes without another setResult, so the cancelled result stays.
        back.setOnClickListener(v -> finish());
        // Placed over the left end of the title bar; both are 48dp tall at the top.
        root.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) (48 * d), Gravity.TOP | Gravity.START));

        setContentView(root);
    }

    /** The square scan window with its corner marks. */
    private static final class ViewfinderView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ViewfinderView(Context context) {
            super(context);
            paint.setColor(Color.parseColor("#FF6548"));
        }

        /**
         * Draws a 1px translucent white border around the whole view, then eight orange filled
         * rectangles, two per corner, forming L-shaped marks whose arms are a tenth of the width
         * long and 4dp thick. At width 702 and density 3 each arm is 70.2px by 12px.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float w = getWidth();
            float h = getHeight();
            float len = w / 10f;
            float t = 4 * getResources().getDisplayMetrics().density;
            paint.setColor(Color.parseColor("#66FFFFFF"));
            // Style and colour are set again before each part because the border and the corner
            // fills share one Paint.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            canvas.drawRect(0, 0, w, h, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#FF6548"));
            canvas.drawRect(0, 0, len, t, paint);
            canvas.drawRect(0, 0, t, len, paint);
            canvas.drawRect(w - len, 0, w, t, paint);
            canvas.drawRect(w - t, 0, w, len, paint);
            canvas.drawRect(0, h - t, len, h, paint);
            canvas.drawRect(0, h - len, t, h, paint);
            canvas.drawRect(w - len, h - t, w, h, paint);
            canvas.drawRect(w - t, h - len, w, h, paint);
        }
    }
}

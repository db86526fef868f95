/*
 * Builds the content of the lucky-draw result dialog in code as a centred vertical column: title,
 * optional prize image and name, tip text and one close button. Whether the draw was won decides
 * which of these appear and what the title, tip fallback and button say. The image is loaded
 * asynchronously through Glide. The button only dismisses the dialog. All sizes in dp are
 * converted to pixels through the local helper.
 */
package com.fendador.view.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fendador.view.BaseDialog;

/**
 * Shows the result of one lucky draw: a prize (image, name and the server's tip) or "no prize"
 * (prize type -1 or 0) with the tip only. Closed by its button.
 */
public class DrawResultDialog extends BaseDialog {

    public DrawResultDialog(@NonNull Context context, String prizeImage, int prizeType, String prizeName,
                            int recordId, String message) {
        super(context);
        // Any positive prize type counts as a win; 0 and -1 both give the no-prize layout.
        boolean won = prizeType > 0;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(dp(20), dp(20), dp(20), dp(16));

        TextView title = new TextView(context);
        title.setText(won ? "恭喜您抽中" : "很遗憾");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.getPaint().setFakeBoldText(true);
        root.addView(title);

        // The image is shown only for a win with a non-empty address, in a fixed 120 dp square, so
        // the layout does not jump when the picture arrives.
        if (won && !TextUtils.isEmpty(prizeImage)) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(120), dp(120));
            lp.topMargin = dp(14);
            root.addView(image, lp);
            // Glide fills the view later; the dialog can be shown before the picture has loaded.
            Glide.with(context).load(prizeImage).into(image);
        }
        if (won && !TextUtils.isEmpty(prizeName)) {
            TextView name = new TextView(context);
            name.setText(prizeName);
            name.setTextColor(Color.parseColor("#FF6548"));
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setGravity(Gravity.CENTER);
            name.setPadding(0, dp(10), 0, 0);
            root.addView(name);
        }
        TextView tip = new TextView(context);
        // The server's message is shown whenever it is non-empty. Otherwise a win shows an empty
        // tip, and a loss shows a fixed consolation text.
        tip.setText(TextUtils.isEmpty(message) ? (won ? "" : "谢谢参与") : message);
        tip.setTextColor(Color.parseColor("#666666"));
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tip.setGravity(Gravity.CENTER);
        tip.setPadding(0, dp(10), 0, 0);
        root.addView(tip);

        TextView ok = new TextView(context);
        ok.setText(won ? "开心收下" : "我知道了");
        ok.setTextColor(Color.WHITE);
        ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ok.setGravity(Gravity.CENTER);
        android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
        bg.setColor(Color.parseColor("#FF6548"));
        // A 20 dp radius on the 40 dp tall button makes fully rounded ends.
        bg.setCornerRadius(dp(20));
        ok.setBackground(bg);
        LinearLayout.LayoutParams okLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40));
        okLp.topMargin = dp(18);
        root.addView(ok, okLp);
        // The button dismisses the dialog and does nothing else.
        ok.setOnClickListener((View v) -> dismiss());
        setContentView(root);
    }

    private int dp(float v) {
        // Truncates toward zero, as in SwipeMenuListView: 20 dp at density 2.0 gives 40 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                getContext().getResources().getDisplayMetrics());
    }
}

/*
 * Shows an advertisement image in a dialog that ignores outside touches, sizing the image from the
 * screen width and loading it with xUtils. Taps on the background, the image or the close icon
 * each send a "pop_click" event to the Analysys agent with the link and a click type. Tapping the
 * image also hands the link and numeric link type to ActivityUtils for navigation. Callers build
 * it with an Activity context and then call showDialog, which styles the window before showing it.
 */
package com.fendador.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fendador.activity.R;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.util.activityutils.ActivityUtils;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.Map;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AdDialog extends Dialog implements View.OnClickListener {
    private final Context mContext;
    /**
     * Kept for onClick; the link type stays a string and is parsed on each image tap.
     */
    private final String link;
    private final String linkType;

    public AdDialog(@NonNull Context context, String requestLink, String linkType, String link) {
        super(context);
        this.mContext = context;
        this.link = link;
        this.linkType = linkType;
        setContentView(R.layout.dialog_ads);
        setCanceledOnTouchOutside(false);

        // A background tap only records a tracking event with the close click type; it does not
        // dismiss the dialog.
        findViewById(R.id.ads_background).setOnClickListener(v -> {
            Map<String, Object> data = new HashMap<>();
            AnalysysUtils.putData(data, "link_page_url", link);
            data.put("pop_name", "弹窗广告");
            AnalysysUtils.putData(data, "click_type", "关闭");
            AnalysysAgent.track(context, "pop_click", data);
        });
        ImageView imageView = findViewById(R.id.img);
        ImageView closeImg = findViewById(R.id.img_x);
        final int width = context.getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Height is the screen width minus 21dp on each side, scaled by 414/333, with the multiply
        // before the integer divide to keep precision; e.g. 1080px at density 3 gives (1080 − 126)
        // × 414 / 333 = 1186px.
        layoutParams.height = (width - ResUtil.dip2px(mContext, 21.0f) * 2) * 414 / 333;
        imageView.setLayoutParams(layoutParams);
        ImageOptions options = new ImageOptions.Builder()
                .setIgnoreGif(false)
                .build();
        x.image().bind(imageView, requestLink, options);

        imageView.setOnClickListener(this);
        closeImg.setOnClickListener(this);
    }

    public void showDialog() {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.style_dialog);
            window.setDimAmount(0.8f);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img) {
            Map<String, Object> data = new HashMap<>();
            AnalysysUtils.putData(data, "link_page_url", link);
            data.put("pop_name", "弹窗广告");
            AnalysysUtils.putData(data, "click_type", "查看");
            AnalysysAgent.track(mContext, "pop_click", data);
            // Integer.parseInt throws NumberFormatException if linkType is null or not numeric;
            // the four "0" values fill the source varargs after the label.
            clickEvent(link, Integer.parseInt(linkType), "弹窗广告", "0", "0", "0", "0");
            // The dialog closes only when there is a link; with an empty link the tap is tracked
            // but the dialog stays open.
            if (!TextUtils.isEmpty(link)) {
                dismiss();
            }

        } else if (id == R.id.img_x) {
            Map<String, Object> data = new HashMap<>();
            AnalysysUtils.putData(data, "link_page_url", link);
            data.put("pop_name", "弹窗广告");
            AnalysysUtils.putData(data, "click_type", "关闭");
            AnalysysAgent.track(mContext, "pop_click", data);
            dismiss();

        }
        // Runs for every click, including ids matched by neither branch.
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }

    public void clickEvent(String link, int linkType, String... source) {
        // mContext must be an Activity or the cast throws ClassCastException; a new ActivityUtils
        // is built on each call.
        new ActivityUtils((Activity) mContext, 2).clickEvent(link, linkType, source);
    }
}

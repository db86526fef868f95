/*
 * Binds LayoutBean entries into RecyclerView rows of layout_2_item that show a rounded image, a
 * title and the entry's tag formatted as a two-decimal number. Each bind resizes the image and its
 * rounded container to a square whose side scales with the screen width, so rows keep the same
 * proportions on every device. Taps report the row's layout position to the listener set through
 * setOnClickClildItemListener and to ASMProbeHelp click tracking. string2Double supplies the
 * number formatting for the tag.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.LayoutBean;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.view.RoundLinearLayout;
import com.fendador.view.XCRoundRectImageView;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.text.DecimalFormat;
import java.util.List;

public class Modal2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<LayoutBean> homePageInfo;
    private Modal2Adapter.onClickChildItemListener onClickChildItemListener;
    private org.xutils.image.ImageOptions imageOptions;

    public Modal2Adapter(Context mContext, List<LayoutBean> homePageInfo) {
        this.mContext = mContext;
        this.homePageInfo = homePageInfo;
    }

    @Override
    public int getItemCount() {
        return homePageInfo != null ? homePageInfo.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so viewType is always 0 and this logs the first
        // entry's image for every created holder.
        DebugLog.e("onCreateViewHolder" + homePageInfo.get(viewType).getImg());
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_2_item, parent, false);
        Modal2Adapter.ViewHolder viewHolder = new Modal2Adapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        Modal2Adapter.ViewHolder viewHolder = (Modal2Adapter.ViewHolder) holder;
        if (homePageInfo != null && homePageInfo.size() != 0) {
            String imgUrl = homePageInfo.get(pos).getImg();
            ImageCacheUtil.loadImageLocal(mContext, viewHolder.scroll_view_img, imgUrl);

            // Square image sized at 180/750 of the screen width
            LinearLayout.LayoutParams layout_pic = (LinearLayout.LayoutParams) viewHolder.scroll_view_img.getLayoutParams();
            int deviceWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            // The multiply and divide run on ints before Double.valueOf, so the fraction is
            // dropped. For example, a 1080-pixel-wide screen gives 1080 * 180 = 194400, and 194400
            // / 750 = 259 pixels.
            layout_pic.height = Double.valueOf(deviceWidth * 180 / 750).intValue();
            layout_pic.width = layout_pic.height;
            viewHolder.scroll_view_img.setLayoutParams(layout_pic);
            // The cast assumes that linearlayout sits directly in a RelativeLayout, just as the
            // earlier cast assumes that scroll_view_img sits in a LinearLayout. Any other parent
            // type in layout_2_item would throw ClassCastException.
            RelativeLayout.LayoutParams layout_add = (RelativeLayout.LayoutParams) viewHolder.linearlayout.getLayoutParams();
            layout_add.height = Double.valueOf(deviceWidth * 180 / 750).intValue();
            // The container gets the same square side as the image, for example 259 by 259 on a
            // 1080-pixel screen, so the two line up.
            layout_add.width = layout_add.height;
            viewHolder.linearlayout.setLayoutParams(layout_add);

            viewHolder.textView1.setText(homePageInfo.get(pos).getTitle());
            // A tag such as "12" shows as "12.00", and a tag that is not a number is shown
            // unchanged.
            viewHolder.textView2.setText(string2Double(homePageInfo.get(pos).getTag()));
            viewHolder.scroll_relativelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DebugLog.e("点击了" + viewHolder.getLayoutPosition() + "个");
                    // The position is read when the tap happens, so it follows rows that moved
                    // after binding. A listener must be registered before any tap, because it is
                    // called without a null check.
                    onClickChildItemListener.onClickChildItem(viewHolder.getLayoutPosition());
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout scroll_relativelayout;
        XCRoundRectImageView scroll_view_img;
        RoundLinearLayout linearlayout;
        TextView textView1;
        TextView textView2;

        public ViewHolder(View view) {
            super(view);
            scroll_relativelayout = view.findViewById(R.id.scroll_relativelayout);
            scroll_view_img = view.findViewById(R.id.scroll_view_img);
            linearlayout = view.findViewById(R.id.linearlayout);
            textView1 = view.findViewById(R.id.scroll_view_text1);
            textView2 = view.findViewById(R.id.scroll_view_text2);
        }
    }

    public void setOnClickClildItemListener(Modal2Adapter.onClickChildItemListener onClickClildItemListener) {
        this.onClickChildItemListener = onClickClildItemListener;
    }

    public interface onClickChildItemListener {
        void onClickChildItem(int position);
    }

    /**
     * Formats a numeric string to exactly two decimals with the pattern "0.00", so "3.5" becomes
     * "3.50" and "12" becomes "12.00". Text that Double.parseDouble rejects with
     * NumberFormatException is returned exactly as it was given.
     */
    public String string2Double(String str) {
        try {
            Double a = Double.parseDouble(str);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");

            // DecimalFormat uses the default locale's symbols, so the decimal separator follows
            // the device locale.
            str = decimalFormat.format(a);
        } catch (NumberFormatException e) {
        }
        return str;
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position itself, so it does not stay with an entry when rows move.
        return position;
    }
}

/*
 * Binds a list of LayoutBean entries into RecyclerView rows that each show a main image, an
 * optional icon, a title and a subtitle, with images loaded through ImageCacheUtil.
 * onCreateViewHolder inflates layout_1_item and the inner ViewHolder looks up its child views
 * once, then onBindViewHolder fills them from the entry at the bound position. Row taps go to the
 * onClickChildItemListener registered through setOnClickClildItemListener as a layout position,
 * and are also reported to ASMProbeHelp click tracking.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.LayoutBean;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.view.XCRoundRectImageView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;

import java.util.List;

public class Modal1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<LayoutBean> homePageInfo;
    private int currentIndex;
    private Modal1Adapter.onClickChildItemListener onClickChildItemListener;
    private org.xutils.image.ImageOptions imageOptions;

    public Modal1Adapter(Context mContext, List<LayoutBean> homePageInfo) {
        this.mContext = mContext;
        this.homePageInfo = homePageInfo;
        imageOptions = new org.xutils.image.ImageOptions.Builder()
                .setCrop(true)
                .setRadius(7)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP) //缩放
                .setIgnoreGif(false)
                .setLoadingDrawableId(R.drawable.pic1)
                .setFailureDrawableId(R.drawable.pic1)
                .build();

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return homePageInfo != null ? homePageInfo.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so viewType is always 0 here and this log shows the
        // first entry's image whichever row is being created.
        DebugLog.e("onCreateViewHolder" + homePageInfo.get(viewType).getImg());
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_1_item, parent, false);
        Modal1Adapter.ViewHolder viewHolder = new Modal1Adapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        Modal1Adapter.ViewHolder viewHolder = (Modal1Adapter.ViewHolder) holder;
        // Nothing is bound for a null or empty list.
        if (homePageInfo != null && homePageInfo.size() != 0) {
            String imgUrl = homePageInfo.get(pos).getImg();
            ImageCacheUtil.loadImageLocal(mContext,  viewHolder.scroll_view_img, imgUrl);
            String icon = homePageInfo.get(pos).getIcon();
            // A null or empty icon clears the icon view instead of loading an image.
            if (!(icon == null || icon.equals(""))) {
                ImageCacheUtil.loadImageLocal(mContext, viewHolder.scroll_view_icon, icon);
            } else {
                // Holders are recycled, so clearing stops a row with no icon from showing the icon
                // left over from the holder's previous row.
                Glide.with(mContext).clear(viewHolder.scroll_view_icon);
            }
            viewHolder.textView1.setText(homePageInfo.get(pos).getTitle());
            viewHolder.textView2.setText(homePageInfo.get(pos).getSubhead());
            // A new listener is set on every bind and replaces the one from the holder's previous
            // row.
            viewHolder.scroll_relativelayout.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                    DebugLog.e("点击了" + viewHolder.getLayoutPosition() + "个");
                    // The position is read at click time with getLayoutPosition rather than taken
                    // from pos, so it still matches the row if rows shifted after binding. A
                    // listener must be registered before the first tap, because it is called
                    // without a null check.
                    onClickChildItemListener.onClickChildItem(viewHolder.getLayoutPosition());
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                 }
            });
        }
    }

    /**
     * Caches the row's child views so that each bind avoids repeated findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout scroll_relativelayout;
        ImageView scroll_view_img;
        XCRoundRectImageView scroll_view_icon;
        TextView textView1;
        TextView textView2;

        public ViewHolder(View view) {
            super(view);
            scroll_relativelayout = view.findViewById(R.id.scroll_relativelayout);
            scroll_view_img = view.findViewById(R.id.scroll_view_img);
            scroll_view_icon = view.findViewById(R.id.scroll_view_icon);
            textView1 = view.findViewById(R.id.scroll_view_text1);
            textView2 = view.findViewById(R.id.scroll_view_text2);
        }
    }

    public void setOnClickClildItemListener(Modal1Adapter.onClickChildItemListener onClickClildItemListener) {
        this.onClickChildItemListener = onClickClildItemListener;
    }

    public interface onClickChildItemListener {
        void onClickChildItem(int position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the adapter position, so it changes when rows move and does not identify
        // the entry itself.
        return position;
    }
}

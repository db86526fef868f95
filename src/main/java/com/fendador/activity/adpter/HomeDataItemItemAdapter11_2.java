/*
 * Hand-written RecyclerView adapter for a grid of icon cells inflated from item_gridview.
 * onBindViewHolder sizes the cell, picks icon size, tag margins and title padding from isTiledMode
 * and the item's position, then fills image, title, color and an optional bubble tag. Bubble type
 * 2 starts a repeating flash animation; other types above 1 show static tag text. Taps go to the
 * optional OnItemClickListener and then to the ASMProbeHelp click tracker.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.LayoutBean;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.util.ImageCacheUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;

public class HomeDataItemItemAdapter11_2 extends RecyclerView.Adapter<HomeDataItemItemAdapter11_2.ViewHolder> {
    /**
     * Cell width in pixels; it is truncated to an int when applied to each cell.
     */
    private float mGridColumnWidth;
    private Context mContext;
    private ArrayList<LayoutBean> mList;
    private OnItemClickListener mListener;
    /**
     * When true, icon size depends on list size and position; when false every cell uses the 50dp
     * layout.
     */
    private boolean isTiledMode;

    public HomeDataItemItemAdapter11_2(Context context, ArrayList<LayoutBean> mList, float gridColumnWidth, boolean tiledMode) {
        this.mContext = context;
        this.mList = mList;
        this.mGridColumnWidth = gridColumnWidth;
        this.isTiledMode = tiledMode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the root view the parent's
        // layout params without adding it twice.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LayoutBean item = mList.get(position);
        ViewGroup.LayoutParams layoutParams = holder.ll_1.getLayoutParams();
        layoutParams.width = (int) mGridColumnWidth;
        // These casts require imgIcon and txtTag to be direct children of a ConstraintLayout in
        // item_gridview.
        ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) holder.imgIcon.getLayoutParams();
        ConstraintLayout.LayoutParams tagParams = (ConstraintLayout.LayoutParams) holder.txtTag.getLayoutParams();
        if (isTiledMode) {
            holder.txtTitle.setPadding(0, ResUtil.dip2px(2), 0, 0);
            // Only a list of exactly 15 items gives its first five cells large icons: positions 0
            // to 4 get 50dp and positions 5 to 14 get 36dp, while a 10-item list uses 36dp
            // everywhere.
            if (mList.size() == 15 && position < 5) {
                int iconSize = ResUtil.dip2px(50);
                iconParams.height = iconSize;
                iconParams.width = iconSize;
                tagParams.topMargin = ResUtil.dip2px(8);
                tagParams.leftMargin = ResUtil.dip2px(32);

            } else {
                iconParams.width = iconParams.height = ResUtil.dip2px(36);
                tagParams.topMargin = ResUtil.dip2px(5);
                tagParams.leftMargin = ResUtil.dip2px(31);

            }
        } else {
            int iconSize = ResUtil.dip2px(50);
            iconParams.height = iconSize;
            iconParams.width = iconSize;
            tagParams.topMargin = ResUtil.dip2px(8);
            tagParams.leftMargin = ResUtil.dip2px(32);
            holder.txtTitle.setPadding(0, ResUtil.dip2px(6), 0, 0);

        }

        ImageCacheUtil.loadImageCenterCrop(mContext, holder.imgIcon, item.getImg());
        holder.txtTitle.setText(item.getTitle() != null ? item.getTitle() : "");

        // Same color rule as the title: an empty fontColor uses text_title, and an unparseable one
        // leaves the current color unchanged.
        try {
            String fontColor = item.getFontColor();
            if (TextUtils.isEmpty(fontColor)) {
                holder.txtTitle.setTextColor(ResUtil.getColor(R.color.text_title));
            } else {
                holder.txtTitle.setTextColor(Color.parseColor(fontColor));
            }
        } catch (Exception e) {
        }

        // Bubble type 1 or lower hides the tag; 2 shows it flashing; any higher type shows it
        // without animation.
        if (item.getBubbleType() <= 1) {
            holder.txtTag.setVisibility(View.GONE);
        } else {
            holder.txtTag.setVisibility(View.VISIBLE);
            // 设置气泡的内容
            holder.txtTag.setText(item.getBubbleValue());

            if (item.getBubbleType() == 2) {
                // 显示闪动光效
                final Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.first_label_bubble);
                anim.setRepeatMode(Animation.RESTART);
                anim.setRepeatCount(Animation.INFINITE);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Whenever the animation ends, it is reset and started again so the flash
                        // keeps running.
                        anim.reset();
                        anim.start();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                holder.txtTag.startAnimation(anim);

            } else {
                // 移除闪动光效
                holder.txtTag.clearAnimation();
            }
        }

        // The listener is replaced on each bind and reads getAdapterPosition at click time, so the
        // index reflects the holder's current place even after items move; it can be
        // RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
        holder.ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(holder.getAdapterPosition());
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Looks up the cell views once per inflated view so each bind only reads fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout ll_1;
        ImageView imgIcon;
        TextView txtTitle;
        TextView txtTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_1 = itemView.findViewById(R.id.ll_1);
            imgIcon = itemView.findViewById(R.id.imgIcon);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtTag = itemView.findViewById(R.id.txtTag);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The listener may be set or replaced at any time, because each click reads mListener when it
     * happens.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}

/*
 * Renders LayoutBean entries as fixed-width grid cells in a RecyclerView, each with a square icon,
 * a title and an optional bubble tag. Each bind sets the cell container to the constructor's
 * column width, loads the image center-cropped, and colors the title from the bean or a default.
 * bubbleType then decides whether the tag is hidden, animated or static. A click reports the
 * holder's current adapter position to an optional OnItemClickListener. isTiledMode is stored but
 * not read here.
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

public class JgFirstItemAdapter extends RecyclerView.Adapter<JgFirstItemAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<LayoutBean> mList;
    private OnItemClickListener mListener;
    /**
     * Width applied to every cell container. The cast truncates, so 120.8 becomes 120.
     */
    private float mGridColumnWidth;
    private boolean isTiledMode;

    public JgFirstItemAdapter(Context context, ArrayList<LayoutBean> list, float imgWidth, boolean isTiledMode) {
        this.mContext = context;
        this.mList = list;
        this.mGridColumnWidth = imgWidth;
        this.isTiledMode = isTiledMode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LayoutBean layoutBean = mList.get(position);
        holder.ll_1.getLayoutParams().width = (int) mGridColumnWidth;
        // Both casts assume imgIcon and txtTag sit directly in a ConstraintLayout in
        // item_gridview. Otherwise they throw ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.imgIcon.getLayoutParams();
        ConstraintLayout.LayoutParams tagParams = (ConstraintLayout.LayoutParams) holder.txtTag.getLayoutParams();
        // The icon gets the same value for width and height, so it is always square, and the tag
        // is offset by fixed margins on every bind.
        int dip2px = ResUtil.dip2px(50);
        layoutParams.height = dip2px;
        layoutParams.height = dip2px;
        layoutParams.width = dip2px;
        tagParams.topMargin = ResUtil.dip2px(8);
        tagParams.leftMargin = ResUtil.dip2px(32);
        ImageCacheUtil.loadImageCenterCrop(mContext, holder.imgIcon, layoutBean.getImg());
        holder.txtTitle.setText(layoutBean.getTitle() != null ? layoutBean.getTitle() : "");
        // Color.parseColor throws on a malformed string, and the empty catch leaves the title in
        // whatever color the recycled view last had. An empty value uses the text_title color
        // instead.
        try {
            String fontColor = layoutBean.getFontColor();
            if (TextUtils.isEmpty(fontColor)) {
                holder.txtTitle.setTextColor(ResUtil.getColor(R.color.text_title));
            } else {
                holder.txtTitle.setTextColor(Color.parseColor(fontColor));
            }
        } catch (Exception e) {

        }
        // bubbleType 1 or lower hides the tag. 2 shows it with a looping animation. Any larger
        // value shows it static and clears an animation a recycled view may still be running.
        if (layoutBean.getBubbleType() <= 1) {
            holder.txtTag.setVisibility(View.GONE);
        } else {
            holder.txtTag.setVisibility(View.VISIBLE);
            holder.txtTag.setText(layoutBean.getBubbleValue());
            if (layoutBean.getBubbleType() == 2) {
                final Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.first_label_bubble);
                // The animation repeats from the start without end, and the end listener resets
                // and restarts it if it ever finishes.
                anim.setRepeatMode(Animation.RESTART);
                anim.setRepeatCount(Animation.INFINITE);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        anim.reset();
                        anim.start();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                holder.txtTag.startAnimation(anim);
            } else {
                holder.txtTag.clearAnimation();
            }
        }
        holder.ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // getAdapterPosition is read at click time, so the index follows moves made
                    // since binding. It can be RecyclerView.NO_POSITION (-1) if the item was
                    // removed before the click is handled.
                    mListener.onItemClick(holder.getAdapterPosition());
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid rather than an exception.
        return mList != null ? mList.size() : 0;
    }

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

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

}

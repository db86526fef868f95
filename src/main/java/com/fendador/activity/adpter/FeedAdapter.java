/*
 * Shows a feed entry's photo URLs as image cells whose height is a third of the parent's width,
 * each loaded through ContentUtil. Taps go to the owner's listener with the tapped image view and
 * its adapter position at the time of the tap.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.util.ContentUtil;

import java.util.List;

/**
 * The photos of one feed entry, in a grid of square cells; a tap is reported with the photo's
 * position.
 */
public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.ViewHolder> {

    public interface OnItemListener {
        void onItemClick(ImageView view, int position);
    }

    private final Context mContext;
    private final List<String> photos;
    private final OnItemListener onItemListener;

    public FeedAdapter(Context context, List<String> photos, OnItemListener onItemListener) {
        this.mContext = context;
        this.photos = photos;
        this.onItemListener = onItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView iv = new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Before the parent is laid out its width is 0, so the screen width is divided instead; on
        // a 1080 px wide screen each cell is 360 px tall.
        int cell = parent.getWidth() > 0 ? parent.getWidth() / 3 : mContext.getResources().getDisplayMetrics().widthPixels / 3;
        iv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
        return new ViewHolder(iv);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContentUtil.loadFeedImage(holder.image, photos.get(position));
        // The position is read when the tap happens instead of being captured at bind time, so it
        // stays correct after items move. A tap is dropped when the holder reports NO_POSITION or
        // when no listener was given.
        holder.image.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (onItemListener != null && pos != RecyclerView.NO_POSITION) {
                onItemListener.onItemClick(holder.image, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null photo list counts as empty, so binding never indexes into it.
        return photos == null ? 0 : photos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(ImageView view) {
            super(view);
            this.image = view;
        }
    }
}

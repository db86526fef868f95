/*
 * Shows each comment of a list as one plain text row built in code rather than inflated. Each
 * holder gets a padded, full-width TextView, and binding writes the comment's string form into it.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.entity.CommentsInfo;

import java.util.List;

/**
 * Rows of the comments list, one per comment.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    private final Context mContext;
    private final List<CommentsInfo> list;

    public CommentAdapter(Context context, List<CommentsInfo> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(mContext);
        // Converts 12dp to pixels for the current display; at a density of 2.0 this gives 24 px of
        // padding on every side.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                mContext.getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row shows whatever String.valueOf returns for the entry, which is its toString
        // result, or the text "null" for a null element.
        holder.text.setText(String.valueOf(list.get(position)));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView view) {
            super(view);
            this.text = view;
        }
    }
}

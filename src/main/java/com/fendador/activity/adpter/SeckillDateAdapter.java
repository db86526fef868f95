/*
 * Shows the seckill dates as fixed-size tabs built in code, each with a bold title over a smaller
 * status line. The adapter keeps the selected index itself, starting from the constructor
 * argument. A tap on another tab moves the selection, redraws the old and new tabs, and only then
 * tells the listener the new position.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.entity.SeckillBean;

import java.util.List;

/**
 * The date tabs of the seckill page: each tab (a fifth of the screen wide) shows the date's title
 * and its state; the chosen tab is highlighted. A tap selects the tab and tells the listener.
 */
public class SeckillDateAdapter extends RecyclerView.Adapter<SeckillDateAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private final Context mContext;
    private final List<SeckillBean> mList;
    private int selected;
    private OnItemClickListener onItemClickListener;

    public SeckillDateAdapter(Context context, List<SeckillBean> list, int selected) {
        this.mContext = context;
        this.mList = list;
        this.selected = selected;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout tab = new LinearLayout(mContext);
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        // Each tab is a fifth of the screen width, so 216 px on a 1080 px wide screen. The height
        // is a fixed 50dp converted to pixels.
        int width = mContext.getResources().getDisplayMetrics().widthPixels / 5;
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                mContext.getResources().getDisplayMetrics());
        tab.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        TextView title = new TextView(mContext);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.getPaint().setFakeBoldText(true);
        TextView status = new TextView(mContext);
        status.setGravity(Gravity.CENTER);
        status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tab.addView(title);
        tab.addView(status);
        return new ViewHolder(tab, title, status);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SeckillBean bean = mList.get(position);
        // The chosen tab gets a filled background with white text; the others are transparent with
        // grey text. Every bind sets all three colours because holders are recycled between both
        // states.
        boolean chosen = position == selected;
        holder.title.setText(bean.getTitle());
        holder.status.setText(bean.getStatus());
        holder.itemView.setBackgroundColor(chosen ? Color.parseColor("#FF6548") : Color.TRANSPARENT);
        holder.title.setTextColor(chosen ? Color.WHITE : Color.parseColor("#333333"));
        holder.status.setTextColor(chosen ? Color.WHITE : Color.parseColor("#999999"));
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // A tap on the already selected tab does nothing, and NO_POSITION covers a holder that
            // is being removed.
            if (pos == RecyclerView.NO_POSITION || pos == selected) {
                return;
            }
            // The old index must be saved before selected changes. Both the old and the new tab
            // are then rebound so that only those two are redrawn.
            int old = selected;
            selected = pos;
            notifyItemChanged(old);
            notifyItemChanged(pos);
            // The listener runs after the selection and redraws are queued, and it receives the
            // adapter position.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null date list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView status;

        ViewHolder(LinearLayout view, TextView title, TextView status) {
            super(view);
            this.title = title;
            this.status = status;
        }
    }
}

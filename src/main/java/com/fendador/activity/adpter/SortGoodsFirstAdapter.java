/*
 * Binds the first-level category column, where each row shows a name. The row whose adapter
 * position equals currIndex is drawn highlighted with a visible marker line, accent text colour
 * and a light grey background. Callers move the highlight with setCurrIndex, which rebinds every
 * row.
 */
package com.fendador.activity.adpter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.SortGoodsFirstBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SortGoodsFirstAdapter extends BaseQuickAdapter<SortGoodsFirstBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until setCurrIndex is called.
     */
    private int currIndex = 0;

    public SortGoodsFirstAdapter(int layoutResId, @Nullable List<SortGoodsFirstBean> data) {
        super(layoutResId, data);
    }

    public void setCurrIndex(int currIndex) {
        this.currIndex = currIndex;
        // A full refresh is used so both the old and new selected rows redraw.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SortGoodsFirstBean s) {
        View view = holder.itemView;
        TextView tv_line = holder.getView(R.id.tv_line);
        TextView tv_sort_title = holder.getView(R.id.tv_sort_title);
        tv_sort_title.setText(s.getName() != null ? s.getName() : "");
        if (currIndex == holder.getAdapterPosition()) {
            tv_line.setVisibility(View.VISIBLE);
            tv_sort_title.setTextColor(mContext.getResources().getColor(R.color.text_decorate));
            view.setBackgroundResource(R.color.color_f6f6f6);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so rows do not shift when the
            // selection moves.
            tv_line.setVisibility(View.INVISIBLE);
            tv_sort_title.setTextColor(mContext.getResources().getColor(R.color.color_ff333333));
            view.setBackgroundResource(R.drawable.app_white);
        }
    }
}

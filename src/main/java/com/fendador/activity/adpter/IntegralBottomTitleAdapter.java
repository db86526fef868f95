/*
 * Draws a row of title tabs with BaseQuickAdapter. The tab at the stored index gets orange text
 * and a selected background, and the other tabs are drawn dark grey with no background.
 */
package com.fendador.activity.adpter;

import android.graphics.Color;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.MountingTitleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IntegralBottomTitleAdapter extends BaseQuickAdapter<MountingTitleBean, BaseViewHolder> {
    private int currBottomTitleIndex;

    /**
     * Package-private, so only code in this package can build it; currIndex is the tab highlighted
     * at the start.
     */
    IntegralBottomTitleAdapter(@LayoutRes int layoutResId, int currIndex,@Nullable List<MountingTitleBean> data) {
        super(layoutResId, data);
        this.currBottomTitleIndex = currIndex;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MountingTitleBean item) {
        TextView textView = helper.getView(R.id.tv_title);
        textView.setText(item.getTitle() != null ? item.getTitle() : "");

        if (helper.getAdapterPosition() == currBottomTitleIndex) {
            textView.setTextColor(Color.parseColor("#FFFF661B"));
            textView.setBackgroundResource(R.drawable.shape_integral_bottom_title_select);
        } else {
            textView.setTextColor(Color.parseColor("#FF333333"));
            textView.setBackground(null);
        }
    }

    /**
     * This only stores the index, so tabs change their look the next time convert runs, for
     * example after notifyDataSetChanged.
     */
    public void setCurrBottomTitleIndex(int currBottomTitleIndex) {
        this.currBottomTitleIndex = currBottomTitleIndex;
    }
}

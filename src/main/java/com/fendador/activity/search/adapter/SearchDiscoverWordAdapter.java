/*
 * Binds search discovery words to list rows with BaseQuickAdapter. Each row shows its word, and
 * words of type 2 also get a promotion icon drawn to the right of the text.
 */
package com.fendador.activity.search.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.activity.search.bean.SearchDiscoverWordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchDiscoverWordAdapter extends BaseQuickAdapter<SearchDiscoverWordBean, BaseViewHolder> {

    public SearchDiscoverWordAdapter(int layoutResId, @Nullable List<SearchDiscoverWordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchDiscoverWordBean item) {
        TextView textView = helper.getView(R.id.tv_content);
        if (item.getType() == 2) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_search_recommed_promotion);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set from the
            // drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Rows are recycled, so the icon is cleared explicitly or a reused row would keep it.
            textView.setCompoundDrawables(null, null, null, null);
        }
        // A null word is shown as empty text.
        textView.setText(item.getWord() != null ? item.getWord() : "");
    }
}

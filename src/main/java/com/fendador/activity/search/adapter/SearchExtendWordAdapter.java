/*
 * Binds extended search suggestions, each a main word plus up to three sub-words taken from
 * getTsh. The number of visible sub-word views follows the list size, capped at three. Taps on the
 * word and on each sub-word are registered as child clicks, so the owner's child-click listener
 * can tell them apart by view id.
 */
package com.fendador.activity.search.adapter;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.activity.search.bean.SearchExtendWordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchExtendWordAdapter extends BaseQuickAdapter<SearchExtendWordBean, BaseViewHolder> {

    public SearchExtendWordAdapter(int layoutResId, @Nullable List<SearchExtendWordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchExtendWordBean item) {
        TextView wordTV = helper.getView(R.id.tv_word);
        wordTV.setText(!TextUtils.isEmpty(item.getWord())? item.getWord(): "");

        TextView subWord1 = helper.getView(R.id.tv_sub_word_1);
        TextView subWord2 = helper.getView(R.id.tv_sub_word_2);
        TextView subWord3 = helper.getView(R.id.tv_sub_word_3);
        // Registers these four view ids with BaseQuickAdapter so their taps reach the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.tv_word, R.id.tv_sub_word_1, R.id.tv_sub_word_2, R.id.tv_sub_word_3);

        // A null or empty sub-word list hides all three sub-word views.
        if (item.getTsh() == null || item.getTsh().size() == 0) {
            subWord1.setVisibility(View.GONE);
            subWord2.setVisibility(View.GONE);
            subWord3.setVisibility(View.GONE);
        } else if (item.getTsh().size() == 1) {
            subWord1.setVisibility(View.VISIBLE);
            String tsh1 = item.getTsh().get(0);
            subWord1.setText(TextUtils.isEmpty(tsh1)? "": tsh1);
            subWord2.setVisibility(View.GONE);
            subWord3.setVisibility(View.GONE);
        } else if (item.getTsh().size() == 2) {
            subWord1.setVisibility(View.VISIBLE);
            String tsh1 = item.getTsh().get(0);
            subWord1.setText(TextUtils.isEmpty(tsh1)? "": tsh1);
            subWord2.setVisibility(View.VISIBLE);
            String tsh2 = item.getTsh().get(1);
            subWord2.setText(TextUtils.isEmpty(tsh2)? "": tsh2);
            subWord3.setVisibility(View.GONE);

            // With exactly two sub-words, a LengthFilter keeps at most 8 characters of each when
            // the text is set, so longer text is cut at the eighth character.
            InputFilter[] filters = {new InputFilter.LengthFilter(8)};
            subWord1.setFilters(filters);
            subWord1.setEllipsize(TextUtils.TruncateAt.END);
            subWord2.setFilters(filters);
            subWord2.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            subWord1.setVisibility(View.VISIBLE);
            subWord1.setMaxEms(6);
            subWord1.setEllipsize(TextUtils.TruncateAt.END);
            String tsh1 = item.getTsh().get(0);
            subWord1.setText(TextUtils.isEmpty(tsh1)? "": tsh1);
            subWord2.setVisibility(View.VISIBLE);
            subWord2.setMaxEms(6);
            String tsh2 = item.getTsh().get(1);
            subWord2.setText(TextUtils.isEmpty(tsh2)? "": tsh2);
            subWord3.setVisibility(View.VISIBLE);
            String tsh3 = item.getTsh().get(2);
            subWord3.setText(TextUtils.isEmpty(tsh3)? "": tsh3);
            subWord3.setMaxEms(6);
        }
    }
}

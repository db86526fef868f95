/*
 * Adapter for the cells of the nested filter grid. It keeps the list it is given in dataList, and
 * each cell is drawn from its item layout alone, with no per-item binding.
 */
package com.fendador.activity.search.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchResultSieveConditionAdapterItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> dataList;
    public SearchResultSieveConditionAdapterItemAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        // The same list instance is handed to the base adapter, so the owner's changes to it are
        // seen by both.
        dataList = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {

    }
}

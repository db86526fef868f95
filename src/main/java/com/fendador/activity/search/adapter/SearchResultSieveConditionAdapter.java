/*
 * Renders each filter condition as a row that holds a nested three-column grid. Every bind creates
 * a fresh list, a grid layout manager and an item adapter for that row. The grid is filled with
 * seven fixed strings set here. The row's expand button empties or refills that list to collapse
 * or expand the grid.
 */
package com.fendador.activity.search.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.sku.utils.ScreenUtils;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchResultSieveConditionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchResultSieveConditionAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ViewGroup.MarginLayoutParams rootParams = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
        // Only the last row gets a bottom margin, 10sp converted to pixels. Other rows set 0
        // explicitly, because a recycled row would otherwise keep the last row's margin.
        rootParams.bottomMargin = helper.getAdapterPosition() == mData.size() - 1 ? ScreenUtils.sp2px(mContext, 10) : 0;
        helper.itemView.setLayoutParams(rootParams);

        RecyclerView mRecyclerView = helper.getView(R.id.rv_sieve_condition);
        // A new layout manager and adapter are created on each bind, so a recycled row's grid is
        // replaced rather than showing the previous row's data.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        List<String> dataList = new ArrayList<>();
        dataList.add("安尔乐");
        dataList.add("安尔乐");
        dataList.add("安尔乐");
        dataList.add("安尔乐");
        dataList.add("安尔乐");
        dataList.add("安尔乐");
        dataList.add("安尔乐");

        // The item adapter keeps a reference to dataList, so the click handler's changes to that
        // list appear once notifyDataSetChanged runs.
        SearchResultSieveConditionAdapterItemAdapter mAdapter = new SearchResultSieveConditionAdapterItemAdapter(R.layout.item_search_result_sieve_condition_item, dataList);
        mRecyclerView.setAdapter(mAdapter);
        // The handler toggles the grid: a non-empty list is cleared to collapse it, and an empty
        // one is refilled with seven entries. It is replaced on every bind and captures that
        // bind's list and adapter.
        helper.getView(R.id.iv_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdapter.getItemCount() > 0) {
                    dataList.clear();
                } else {
                    dataList.add("安尔乐");
                    dataList.add("安尔乐");
                    dataList.add("安尔乐");
                    dataList.add("安尔乐");
                    dataList.add("安尔乐");
                    dataList.add("安尔乐");
                    dataList.add("安尔乐");
                }
                mAdapter.notifyDataSetChanged();
                // The click is reported to the analytics probe after the grid has been toggled.
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });
    }
}

/*
 * Binds one row per category in a store's category list: a title, a "more" view, and a nested
 * two-column grid of that category's sub-categories built with ThirdStoreSortItemAdapter. Every
 * click path writes the adapter's storeId into MyAplication.sortCondition and then opens
 * SortGridDetailActivity with category ids as extras. So the detail screen receives whatever store
 * id the adapter holds at the moment of the click.
 */
package com.fendador.activity.thirdStore.adapter;

import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.main.MyAplication;
import com.fendador.activity.main.SortGridDetailActivity;
import com.fendador.activity.thirdStore.bean.ThirdStoreSortBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ThirdStoreSortAdapter extends BaseQuickAdapter<ThirdStoreSortBean, BaseViewHolder> {

    /**
     * The click lambdas read this field when a click happens, not when the row binds, so
     * setStoreId also affects rows already on screen.
     */
    private String storeId;

    public ThirdStoreSortAdapter(String storeId, int layoutResId, @Nullable List<ThirdStoreSortBean> data) {
        super(layoutResId, data);
        this.storeId = storeId;


    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ThirdStoreSortBean thirdStoreSortBean) {

        // Both click paths store storeId in MyAplication.sortCondition before launching, so the
        // detail screen gets the store scope from there. c1 and c2 carry the parent and the
        // current category ids.
        baseViewHolder.getView(R.id.rl_more).setOnClickListener(view -> {
            MyAplication.sortCondition = storeId;
            Intent intent = new Intent(mContext, SortGridDetailActivity.class);
            intent.putExtra("key_word_type", 2);
            intent.putExtra("c1", thirdStoreSortBean.getParentid());
            intent.putExtra("c2", thirdStoreSortBean.getId());
            mContext.startActivity(intent);
        });

        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        tvTitle.setText(thirdStoreSortBean.getName() == null ? "" : thirdStoreSortBean.getName());
        RecyclerView rvContent = baseViewHolder.getView(R.id.rv_content);
        // A new two-column layout manager and inner adapter are made on every bind, so a recycled
        // row never keeps the previous category's grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rvContent.setLayoutManager(gridLayoutManager);
        // Turns off the inner grid's own nested scrolling so scroll gestures go to the outer list.
        rvContent.setNestedScrollingEnabled(false);

        List<ThirdStoreSortBean> nextList = thirdStoreSortBean.getList();
        ThirdStoreSortItemAdapter adapter = new ThirdStoreSortItemAdapter(R.layout.item_third_store_sort_item, nextList);

        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            MyAplication.sortCondition = storeId;
            Intent intent = new Intent(mContext, SortGridDetailActivity.class);
            intent.putExtra("key_word_type", 2);
            intent.putExtra("c1", thirdStoreSortBean.getParentid());
            intent.putExtra("c2", thirdStoreSortBean.getId());
            // i is the clicked position in the inner adapter, whose data is this same sub-list, so
            // get(i) picks the clicked sub-category; c3 is sent only on this path, not from the
            // "more" view.
            intent.putExtra("c3", thirdStoreSortBean.getList().get(i).getId());
            mContext.startActivity(intent);
        });
        rvContent.setAdapter(adapter);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}

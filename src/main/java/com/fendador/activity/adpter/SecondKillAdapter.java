/*
 * Adapter for Sku_list items built on BaseQuickAdapter. The library inflates layoutResId for each
 * row and calls convert with that row's item. Here convert leaves the row exactly as inflated.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.entity.LimiteBuyGoodsBeans;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SecondKillAdapter extends BaseQuickAdapter<LimiteBuyGoodsBeans.Sku_list,BaseViewHolder> {
    private Context mContext;
    private int status = 2;
    private String beginTime="";//开始时间
    /**
     * The list may be null, as the annotation allows, and is passed unchanged to the base class.
     */
    public SecondKillAdapter(int layoutResId, @Nullable List<LimiteBuyGoodsBeans.Sku_list> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LimiteBuyGoodsBeans.Sku_list categoryData) {

    }
}

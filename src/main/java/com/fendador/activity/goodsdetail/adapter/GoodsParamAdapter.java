/*
 * Binds parameter rows, showing each item's name and value in two text views, with a null name or
 * value shown as empty text so recycled rows never keep stale labels.
 */
package com.fendador.activity.goodsdetail.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.SkuCanshuList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsParamAdapter extends BaseQuickAdapter<SkuCanshuList, BaseViewHolder> {
    public GoodsParamAdapter(int layoutResId, @Nullable List<SkuCanshuList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SkuCanshuList item) {
        helper.setText(R.id.tv_param_type, item.getName() != null ? item.getName() : "");
        helper.setText(R.id.tv_param_desc, item.getValue() != null ? item.getValue() : "");
    }
}

package com.fendador.activity.goodsdetail.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.StoreExplainList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of the goods service dialog: the service name above its explanation; a null field shows
 * as empty text.
 */
public class GoodsServiceAdapter extends BaseQuickAdapter<StoreExplainList, BaseViewHolder> {
    public GoodsServiceAdapter(int layoutResId, @Nullable List<StoreExplainList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StoreExplainList item) {
        helper.setText(R.id.tv_service_name, item.getName() != null ? item.getName() : "");
        helper.setText(R.id.tv_service_desc, item.getVal() != null ? item.getVal() : "");
    }
}

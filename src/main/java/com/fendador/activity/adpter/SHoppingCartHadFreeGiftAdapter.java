/*
 * Lists the free gifts already earned in a shopping cart entry, one row per Gifts with its name
 * (empty when null) and its quantity.
 */
package com.fendador.activity.adpter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.shopcarbean.Gifts;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 购物车列表中已满足免费赠品适配器
 */
public class SHoppingCartHadFreeGiftAdapter extends BaseQuickAdapter<Gifts, BaseViewHolder> {

    public SHoppingCartHadFreeGiftAdapter(int layoutResId, @Nullable List<Gifts> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Gifts item) {
        helper.setText(R.id.tv_content, item.getName() != null ? item.getName() : "");
        // The quantity gets an "x" prefix, so a chosen quantity of 2 shows "x2".
        helper.setText(R.id.tv_num, "x" + item.getChooseQty());
    }
}

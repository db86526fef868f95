package com.fendador.activity.goodsdetail.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.ProductPromotion;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of the goods promotion dialog: the promotion type beside its description; a null field
 * shows as empty text.
 */
public class GoodsPromotionAdapter extends BaseQuickAdapter<ProductPromotion.PromotionList, BaseViewHolder> {
    public GoodsPromotionAdapter(int layoutResId, @Nullable List<ProductPromotion.PromotionList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProductPromotion.PromotionList item) {
        helper.setText(R.id.tv_promotion_type, item.getProType() != null ? item.getProType() : "");
        helper.setText(R.id.tv_promotion_desc, item.getProDesc() != null ? item.getProDesc() : "");
    }
}

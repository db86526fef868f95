/*
 * Binds each goods line of one order inside a pending review row: the SKU image, the sticker price
 * with two decimals, the name, and the sale count prefixed with x.
 */
package com.fendador.activity.adpter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.OrderInfo;
import com.fendador.util.ImageCacheUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class AppraiseCenterGoodsAdapter extends BaseQuickAdapter<OrderInfo.OrderItemList, BaseViewHolder> {
    private DecimalFormat dfMTPT2 = new DecimalFormat("0.00");
    public AppraiseCenterGoodsAdapter(int layoutResId, @Nullable List<OrderInfo.OrderItemList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull  BaseViewHolder holder, OrderInfo.OrderItemList item) {
        ImageView ivImage = holder.getView(R.id.iv_sku_img);
        // One try covers all four bindings, so an exception while loading the image skips the text
        // fields that follow on that row.
        try {
            ImageCacheUtil.loadImageCenterCrop(mContext,ivImage,item.getSkuImage());
            // For example, 25 shows as ¥25.00.
            holder.setText(R.id.tv_sku_price, String.format("¥%s", dfMTPT2.format(item.getStickerPrice())));
            holder.setText(R.id.tv_sku_name, String.format("%s", item.getSkuName()));
            // The count is printed with %s, so 2 shows as x2.
            holder.setText(R.id.tv_sku_num, String.format("x%s", item.getSaleNum()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Binds one product of a refund order: the image is loaded center-cropped through ImageCacheUtil,
 * then the name, attribute text and paid amount as formatted by PriceUtil. RefundListAdapter
 * creates one of these for each refund card, using that card's item list.
 */
package com.fendador.activity.adpter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.OrderInfo;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.PriceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 退货列表产品适配器
 */
public class RefundListProAdapter extends BaseQuickAdapter<OrderInfo.OrderItemList, BaseViewHolder> {
    public RefundListProAdapter(int layoutResId, @Nullable List<OrderInfo.OrderItemList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderInfo.OrderItemList item) {
        ImageView iv_pro = helper.getView(R.id.iv_pro);
        TextView tv_proName = helper.getView(R.id.tv_proName);
        TextView tv_proAttr = helper.getView(R.id.tv_proAttr);
        TextView tv_proPrice = helper.getView(R.id.tv_proPrice);
        ImageCacheUtil.loadImageCenterCrop(mContext,iv_pro, item.getSkuImage());
        tv_proName.setText(item.getSkuName());
        tv_proAttr.setText(item.getSkuAttrValue());
        // The amount is turned into a double with doubleValue before formatting, so getPayAmount
        // must not return null for any item.
        tv_proPrice.setText(PriceUtil.parseDouble(item.getPayAmount().doubleValue()));
    }
}

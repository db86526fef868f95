/*
 * Shows one merchant's checkout summary in the cart's pay list: a store icon, the store name, the
 * count of checked goods and the real amount to pay, plus a "go pay" button. The button is
 * reported as a child click for the owning screen to handle. The first row drops its top spacer.
 */
package com.fendador.activity.adpter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.shopcarbean.MainInfos;
import com.fendador.util.PriceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.MessageFormat;
import java.util.List;

public class ShoppingCartStoreListPayAdapter extends BaseQuickAdapter<MainInfos, BaseViewHolder> {
    public ShoppingCartStoreListPayAdapter(int layoutResId, @Nullable List<MainInfos> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MainInfos item) {
        // Only the row at position 0 hides the top spacer, so the gap appears only between stores.
        helper.setGone(R.id.space_top, helper.getAdapterPosition() == 0);
        helper.addOnClickListener(R.id.tv_go_pay);
        ImageView ivStoreIcon = helper.getView(R.id.iv_store_icon);
        // The generic shop icon is used only when the type is non-zero and the merchant code is
        // not the fixed code compared here. A type of 0, or that code, gets the other drawable.
        if (item.getType() != 0 && !"99999999".equals(item.getMerchantCode())) {
            ivStoreIcon.setImageResource(R.mipmap.ic_shop);
        }else {
            ivStoreIcon.setImageResource(R.drawable.ic_shop_ays);
        }
        TextView tvStoreName = helper.getView(R.id.tv_store_name);
        tvStoreName.setText(TextUtils.isEmpty(item.getMerchantName()) ? "" : item.getMerchantName());
        TextView tvGoodsQty = helper.getView(R.id.tv_goods_qty);
        // MessageFormat puts the checked-goods count into the "{0}" slot of the quantity label.
        tvGoodsQty.setText(MessageFormat.format("共{0}件，", item.getTotalCheckCount()));
        TextView tvAmountMoney = helper.getView(R.id.tv_amount_money);
        // Unlike the product rows, the amount is shown as the plain parsed value, without a
        // currency sign or size spans.
        tvAmountMoney.setText(String.valueOf(PriceUtil.parseDouble(item.getTotalRealAmt())));

    }
}

/*
 * Shows one editable shopping-cart product row: its image, name, optional attribute text, a price
 * with a large bold integer part, the chosen quantity, and the select, minus, plus and delete
 * controls. The adapter only renders each row. Every tap is registered as a child click with
 * BaseQuickAdapter, so the screen that owns the adapter must handle those clicks, change the item
 * and rebind it. An item's status code and quantity decide which look the row and its quantity
 * buttons get.
 */
package com.fendador.activity.adpter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.EditShopCarBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.ImageLoadUtil;
import com.fendador.util.PriceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShoppingCartGoodsEditAdapter extends BaseQuickAdapter<EditShopCarBean.EditShopCarPro, BaseViewHolder> {
    public ShoppingCartGoodsEditAdapter(int layoutResId, @Nullable List<EditShopCarBean.EditShopCarPro> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EditShopCarBean.EditShopCarPro item) {
        ImageView ivGoodsPic = helper.getView(R.id.riv_img);
        if (!TextUtils.isEmpty(item.getProImage())) {
            ImageLoadUtil.loadImage(mContext, ivGoodsPic, item.getProImage());
        }else {
            ivGoodsPic.setImageResource(R.mipmap.ic_occupy_zfx);
        }

        helper.setText(R.id.tv_goods_name, item.getProName() != null ? item.getProName() : "");
        // In this BaseViewHolder, setGone(id, true) means visible. The attribute line is shown
        // only when the attribute text is non-empty, and is removed from the layout otherwise.
        helper.setGone(R.id.tv_goods_attr, !TextUtils.isEmpty(item.getAttrValue()));
        helper.setText(R.id.tv_goods_attr, item.getAttrValue() != null ? item.getAttrValue() : "");
        ImageView chooseView =  helper.getView(R.id.iv_goods_choose);
        // A check status of 1 shows the checked icon. Any other value shows the unchecked icon.
        helper.setImageResource(R.id.iv_goods_choose, item.getProCheckStatus() ==1 ? R.mipmap.ic_authorize_agreement_checked:R.mipmap.ic_authorize_agreement_uncheck);
        // Taps on the icon go to the adapter's item-child-click listener. Toggling the status and
        // rebinding the row happen there, not here.
        helper.addOnClickListener(R.id.iv_goods_choose);
        //处理商品价格
        TextView tvGoodsPrice = helper.getView(R.id.tv_goods_price);
        SpannableStringBuilder ssbGoodsPrice = new SpannableStringBuilder("¥" + PriceUtil.parseDouble(item.getProPrice()));
        // Sets a 12sp base size over the whole string, so the "¥" sign keeps the small size. The
        // spans added later sit on top of this range and override it where they overlap.
        ssbGoodsPrice.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 12)), 0, ssbGoodsPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String goodsPriceString = ssbGoodsPrice.toString();
        // Index 0 is always "¥", so the styled integer part starts at index 1. For example, if the
        // formatted text is "¥12.50", dotIndex is 3, "12" becomes bold at 18sp, and ".50" stays
        // 12sp at normal weight.
        if (goodsPriceString.contains(".")) {
            int dotIndex = goodsPriceString.indexOf('.');
            if (dotIndex == -1) {
                ssbGoodsPrice.setSpan(new StyleSpan(Typeface.BOLD), 1, goodsPriceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssbGoodsPrice.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 18)), 1, goodsPriceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ssbGoodsPrice.setSpan(new StyleSpan(Typeface.BOLD), 1, dotIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssbGoodsPrice.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 18)), 1, dotIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssbGoodsPrice.setSpan(new StyleSpan(Typeface.NORMAL), dotIndex, goodsPriceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssbGoodsPrice.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 12)), dotIndex, goodsPriceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // With no decimal point, everything after the "¥" is bold at 18sp. For example, "¥8"
            // gives a large bold "8".
            ssbGoodsPrice.setSpan(new StyleSpan(Typeface.BOLD), 1, goodsPriceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssbGoodsPrice.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 18)), 1, goodsPriceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvGoodsPrice.setText(ssbGoodsPrice);

        //商品数量
        TextView tvGoodsNum =  helper.getView(R.id.tv_goods_num);
        helper.setText(R.id.tv_goods_num, String.valueOf(item.getChooseQty()));
        // Tapping the number is also reported as a child click, so the owner can offer direct
        // quantity entry.
        helper.addOnClickListener(R.id.tv_goods_num);

        TextView tvStockInsufficient = helper.getView(R.id.tv_stock_insufficient);
        LinearLayout llParent = helper.getView(R.id.ll_parent);
        // Status code 1 is the normal, selectable state. Any other code switches the row to the
        // out-of-stock background, shows the stock notice and hides the choose icon. INVISIBLE
        // keeps the icon's space, so the text does not shift left.
        if (item.getStatusCode() == 1) {
            llParent.setBackgroundResource(R.drawable.app_white);
            chooseView.setVisibility(View.VISIBLE);
            tvGoodsNum.setBackgroundResource(R.drawable.shape_shopping_cart_goods_num_1);
            tvStockInsufficient.setVisibility(View.GONE);
        } else {
            llParent.setBackgroundResource(R.drawable.shape_out_of_stock);
            chooseView.setVisibility(View.INVISIBLE);
            tvGoodsNum.setBackgroundResource(R.drawable.shape_shopping_cart_goods_num_2);
            tvStockInsufficient.setVisibility(View.VISIBLE);
        }

        // 加减
        TextView numReduceTextView = helper.getView(R.id.tv_goods_num_reduce);
        // A quantity of 1 or less gets the disabled minus background. For example, a quantity of 1
        // shows the disabled minus, while 2 shows the active one.
        if (item.getChooseQty() <= 1) {
            numReduceTextView.setBackgroundResource(R.drawable.shape_shopping_cart_num_reduce_2);
            numReduceTextView.setClickable(false);
        } else {
            numReduceTextView.setBackgroundResource(R.drawable.shape_shopping_cart_num_reduce_1);
            numReduceTextView.setClickable(true);
        }
        helper.addOnClickListener(R.id.tv_goods_num_reduce);
        TextView numAddTextView = helper.getView(R.id.tv_goods_num_add);
        // When the chosen quantity has reached the item's limit, the plus button gets the disabled
        // background. For example, with a limit of 5, a quantity of 5 disables it and 4 keeps it
        // active.
        if (item.getChooseQty() >= item.getLimitNum()) {
            numAddTextView.setBackgroundResource(R.drawable.shape_shopping_cart_num_add_2);
            numAddTextView.setClickable(false);
        } else {
            numAddTextView.setBackgroundResource(R.drawable.shape_shopping_cart_num_add_1);
            numAddTextView.setClickable(true);
        }
        helper.addOnClickListener(R.id.tv_goods_num_add);
        //删除
        helper.addOnClickListener(R.id.tv_goods_delete);
    }

}

/*
 * Lists a cart's promotion rows in three layouts: a plain promotion with a label and description,
 * a free-gift row and an add-on swap row. Each item's type selects its layout, and each layout
 * fills its own title and content views. The gift and swap rows expose a "choose" control as a
 * child click. Every row except the last also shows a bottom spacer.
 */
package com.fendador.activity.adpter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fendador.activity.R;
import com.fendador.entity.shopcarbean.ShoppingCartPromotion;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShoppingCartPromotionAdapter extends BaseMultiItemQuickAdapter<ShoppingCartPromotion, BaseViewHolder> {
    /**
     * These view-type values must match what ShoppingCartPromotion reports as its item type.
     * BaseMultiItemQuickAdapter uses that value to pick the layout registered in the constructor.
     */
    public static final int ITEM_TYPE_PROMOTION = 0;
    public static final int ITEM_TYPE_FREE_GIFT = 1;
    public static final int ITEM_TYPE_ADD_GIFT = 2;


    /**
     * Registers one layout per type. An item whose type has no registered layout here cannot be
     * inflated by the base adapter.
     */
    public ShoppingCartPromotionAdapter(List<ShoppingCartPromotion> data) {
        super(data);
        addItemType(ITEM_TYPE_PROMOTION, R.layout.item_shopping_cart_promotion);
        addItemType(ITEM_TYPE_FREE_GIFT, R.layout.item_shopping_cart_promotion_free_gift);
        addItemType(ITEM_TYPE_ADD_GIFT, R.layout.item_shopping_cart_promotion_add_gift);
    }



    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShoppingCartPromotion item) {
        if (helper.getItemViewType() == ITEM_TYPE_FREE_GIFT) {
            TextView tvFreeGiftTitle = helper.getView(R.id.tv_shopping_cart_gift_title);
            TextView tvFreeGiftContent = helper.getView(R.id.tv_shopping_cart_gift_content);
            helper.addOnClickListener(R.id.tv_shopping_cart_gift_choose);
            // An empty label falls back to the fixed gift title, and an empty description shows as
            // blank.
            tvFreeGiftTitle.setText(TextUtils.isEmpty(item.getLabel()) ? "赠品" : item.getLabel());
            tvFreeGiftContent.setText(TextUtils.isEmpty(item.getDescription()) ? "" : item.getDescription());
        } else if (helper.getItemViewType() == ITEM_TYPE_ADD_GIFT) {
            TextView tvAddGiftTitle = helper.getView(R.id.tv_shopping_cart_swap_title);
            TextView tvAddGiftContent = helper.getView(R.id.tv_shopping_cart_swap_content);
            helper.addOnClickListener(R.id.tv_shopping_cart_swap_choose);
            // Same fallback rule as the gift row, but with the swap title as the default.
            tvAddGiftTitle.setText(TextUtils.isEmpty(item.getLabel()) ? "换购" : item.getLabel());
            tvAddGiftContent.setText(TextUtils.isEmpty(item.getDescription()) ? "" : item.getDescription());
        } else {
            // For plain promotions, each text view is removed entirely when its text is empty,
            // instead of showing a blank line. setGone(id, true) here means visible.
            if (!TextUtils.isEmpty(item.getLabel())) {
                helper.setGone(R.id.tv_promotion_title, true);
                helper.setText(R.id.tv_promotion_title, item.getLabel());
            } else {
                helper.setGone(R.id.tv_promotion_title, false);
            }
            if (!TextUtils.isEmpty(item.getDescription())) {
                helper.setGone(R.id.tv_promotion_content, true);
                helper.setText(R.id.tv_promotion_content, item.getDescription());
            } else {
                helper.setGone(R.id.tv_promotion_content, false);
            }
        }
        // The spacer is visible for every row except the last. For example, with 3 items, the rows
        // at positions 0 and 1 show it and position 2 hides it.
        helper.setGone(R.id.space, getData().size() - 1 != helper.getAdapterPosition());
    }
}

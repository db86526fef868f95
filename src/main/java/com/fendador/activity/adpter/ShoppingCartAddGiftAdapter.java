/*
 * Renders each gift promotion as an optional description plus a nested vertical list of its gifts,
 * and handles that list's quantity controls. Each bind builds a fresh
 * ShoppingCartAddGiftGoodsAdapter over the promotion's gift list and its qty cap, then listens for
 * taps on the reduce, number and add views. Choices are written straight into the shared Gifts
 * objects through setChooseQty, so the nested adapter and later binds read the same state. The
 * promotion-wide limit is the promotion's qty, checked against the sum of every gift's chosen qty
 * from getAllChooseQty.
 */
package com.fendador.activity.adpter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.shopcarbean.AddGifts;
import com.fendador.entity.shopcarbean.Gifts;
import com.fendador.util.ToastUtil;
import com.fendador.view.ShoppingCartNumDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShoppingCartAddGiftAdapter extends BaseQuickAdapter<AddGifts, BaseViewHolder> {

    public ShoppingCartAddGiftAdapter(int layoutResId, @Nullable List<AddGifts> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AddGifts addGifts) {
        //活动描述
        TextView tv_add_gift_content = holder.getView(R.id.tv_add_gift_content);
        // A null or empty description hides the view with GONE, so the row takes no space for it.
        if (!TextUtils.isEmpty(addGifts.getDescription())) {
            tv_add_gift_content.setVisibility(View.VISIBLE);
            tv_add_gift_content.setText(addGifts.getDescription());
        } else {
            tv_add_gift_content.setVisibility(View.GONE);
        }

        RecyclerView rv_add_gift_goods = holder.getView(R.id.rv_add_gift_goods);
        // A new layout manager and adapter are made on every bind, so a recycled outer holder
        // always shows the current promotion's gifts.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_add_gift_goods.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the inner list lays out inside the outer scroll instead of
        // scrolling on its own.
        rv_add_gift_goods.setNestedScrollingEnabled(false);
        ShoppingCartAddGiftGoodsAdapter shoppingCartAddGiftGoodsAdapter = new ShoppingCartAddGiftGoodsAdapter(R.layout.item_shopping_cart_add_gift_goods, addGifts.getGifts(), addGifts.getQty());
        rv_add_gift_goods.setAdapter(shoppingCartAddGiftGoodsAdapter);

        shoppingCartAddGiftGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes this promotion's gift list, because the listener sits on the nested
            // adapter.
            Gifts giftsItem = addGifts.getGifts().get(position);
            if (view.getId() == R.id.tv_goods_num_reduce) {
                // Reduce stops at zero, so a gift can be left unchosen.
                if (giftsItem.getChooseQty() > 0) {
                    giftsItem.setChooseQty(giftsItem.getChooseQty() - 1);
                    // The whole nested list is redrawn, because every row's add button depends on
                    // the new total.
                    shoppingCartAddGiftGoodsAdapter.notifyDataSetChanged();
                }
            } else if (view.getId() == R.id.tv_goods_num) {
                // The dialog opens only for gifts with a positive max. The third argument is the
                // room left for this gift: qty minus the total chosen, plus this gift's own
                // choice. For example, qty 5 and total 4, of which this gift has 1, gives 5 - 4 +
                // 1 = 2.
                if (giftsItem.getMaxQty() > 0) {
                    showGoodNumDialog(shoppingCartAddGiftGoodsAdapter, giftsItem,
                            addGifts.getQty() - getAllChooseQty(addGifts.getGifts()) + giftsItem.getChooseQty());
                }
            } else if (view.getId() == R.id.tv_goods_num_add) {
                // Add needs both the promotion total below qty and this gift below its own max.
                // With qty 3 and choices 2 and 1, every add is ignored.
                int allMaxQty = addGifts.getQty();
                //当前所选总数量 小于 所有赠品总数量  并且 当前赠品选择数量 小于 最大所能选择的数量
                if (getAllChooseQty(addGifts.getGifts()) < allMaxQty
                        && giftsItem.getChooseQty() < giftsItem.getMaxQty()) {
                    giftsItem.setChooseQty(giftsItem.getChooseQty() + 1);
                    shoppingCartAddGiftGoodsAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Opens the number dialog prefilled with the current choice. The listener clamps the entered
     * number, stores it in the gift and redraws the nested list.
     */
    private void showGoodNumDialog(ShoppingCartAddGiftGoodsAdapter shoppingCartAddGiftGoodsAdapter, Gifts gifts, int allMaxQty) {
        ShoppingCartNumDialog shoppingCartNumDialog = new ShoppingCartNumDialog(mContext, gifts.getChooseQty());
        shoppingCartNumDialog.setOnShoppingCartGoodsNumListener(num -> {
            // This is the smaller of what the promotion cap leaves for this gift and the gift's own max. With allMaxQty 3
            // and maxQty 5 the limit is 3.
            int newMaxQty = allMaxQty >= gifts.getMaxQty() ? gifts.getMaxQty() : allMaxQty;
            // A typed value below 1 becomes 1, so only the reduce button can bring a gift to zero.
            if (num < 1) {
                //不允许小于1
                num = 1;
            } else if (num > newMaxQty) {
                //最多为设置上限数
                ToastUtil.showMsg(mContext, "\u8be5\u5546\u54c1\u6700\u591a\u53ef\u9009" + newMaxQty + "\u4ef6");
                // Over the limit, a toast with newMaxQty appended is shown first, then the value
                // is clamped.
                num = newMaxQty;
            }
            gifts.setChooseQty(num);
            if (shoppingCartAddGiftGoodsAdapter != null) {
                shoppingCartAddGiftGoodsAdapter.notifyDataSetChanged();
            }
        });
        shoppingCartNumDialog.showDialog();
    }

    /**
     * 获取所有赠品选择的总数
     */
    private int getAllChooseQty(List<Gifts> giftsList) {
        // A null list counts as zero chosen.
        if (giftsList == null) {
            return 0;
        }
        int allChooseQty = 0;
        for (Gifts item : giftsList) {
            allChooseQty += item.getChooseQty();
        }
        return allChooseQty;
    }

}

/*
 * Binds each free-gift group row. It shows the group's description when there is one and fills a
 * nested vertical list of the group's gifts through ShoppingCartFreeGiftGoodsAdapter, passing the
 * group's qty as the shared cap. Child clicks on the reduce, count and add views change each
 * gift's chooseQty in place on the group's own gift list, then redraw the nested list. The
 * selections therefore live in the FreeGifts and Gifts objects. Both the add path and the count
 * dialog sum chooseQty across the group, so they weigh the group's qty against the gift's own
 * maxQty.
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
import com.fendador.entity.shopcarbean.FreeGifts;
import com.fendador.entity.shopcarbean.Gifts;
import com.fendador.util.ToastUtil;
import com.fendador.view.ShoppingCartNumDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShoppingCartFreeGiftAdapter extends BaseQuickAdapter<FreeGifts, BaseViewHolder> {

    public ShoppingCartFreeGiftAdapter(int layoutResId, @Nullable List<FreeGifts> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FreeGifts item) {
        /*
         * 免费赠品
         * */
        TextView freeGiftContent = helper.getView(R.id.tv_free_gift_content);
        if (!TextUtils.isEmpty(item.getDescription())) {
            freeGiftContent.setVisibility(View.VISIBLE);
            freeGiftContent.setText(item.getDescription());
        } else {
            freeGiftContent.setVisibility(View.GONE);
        }

        RecyclerView rvFreeGiftGoods = helper.getView(R.id.rv_free_gift_goods);
        // A new layout manager and inner adapter are built on every bind, because a recycled row
        // may still hold another group's list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFreeGiftGoods.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the inner list moves with the outer list instead of
        // scrolling on its own.
        rvFreeGiftGoods.setNestedScrollingEnabled(false);

        ShoppingCartFreeGiftGoodsAdapter shoppingCartFreeGiftGoodsAdapter = new ShoppingCartFreeGiftGoodsAdapter(R.layout.item_shopping_cart_free_gift_goods, item.getGifts(), item.getQty());
        rvFreeGiftGoods.setAdapter(shoppingCartFreeGiftGoodsAdapter);
        shoppingCartFreeGiftGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes item.getGifts(), the same list handed to the inner adapter, so
            // the clicked view maps to this Gifts object.
            Gifts gifts = item.getGifts().get(position);
            if (view.getId() == R.id.tv_goods_num_reduce) {
                // Reduce stops at 0, so a gift can be fully deselected.
                if (gifts.getChooseQty() > 0) {
                    gifts.setChooseQty(gifts.getChooseQty() - 1);
                    shoppingCartFreeGiftGoodsAdapter.notifyDataSetChanged();
                }
            } else if (view.getId() == R.id.tv_goods_num) {
                // The count dialog opens only for gifts with stock, meaning maxQty above 0.
                if (gifts.getMaxQty() > 0) {
                    showGoodNumDialog(shoppingCartFreeGiftGoodsAdapter, gifts, item.getQty());
                }
            } else if (view.getId() == R.id.tv_goods_num_add) {
                int all_qty = item.getQty();
                int num_chooseQty = getAllChooseQty(item.getGifts());
                // Add needs room in the group (the sum of all chooseQty below qty) and room under
                // this gift's maxQty. For example, qty 3 with choices 2 and 1 refuses every add.
                if (num_chooseQty < all_qty) {
                    if (gifts.getChooseQty() < gifts.getMaxQty()) {
                        gifts.setChooseQty(gifts.getChooseQty() + 1);
                        shoppingCartFreeGiftGoodsAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * A null list counts as nothing chosen.
     */
    private int getAllChooseQty(List<Gifts> data) {
        if (data == null) {
            return 0;
        }
        int num = 0;
        for (Gifts gifts : data) {
            num += gifts.getChooseQty();
        }
        return num;
    }

    private void showGoodNumDialog(ShoppingCartFreeGiftGoodsAdapter adapter, Gifts gifts, int qty) {
        ShoppingCartNumDialog shoppingCartNumDialog = new ShoppingCartNumDialog(mContext, gifts.getChooseQty());
        shoppingCartNumDialog.setOnShoppingCartGoodsNumListener(number -> {
            // The group room left for this gift leaves out its own current choice. For example,
            // qty 3 and a total of 2, of which this gift holds 1, gives 3 - (2 - 1) = 2.
            int all_qty = qty - (getAllChooseQty(adapter != null ? adapter.getData() : null) - gifts.getChooseQty());
            int max_qty = gifts.getMaxQty();
            int allQty = 0;
            // allQty is the smaller of the group cap left after other gifts' choices and the gift's
            // own max. For example, qty 2 with nothing else chosen and maxQty 5 give 2.
            if (all_qty >= max_qty) {
                allQty = max_qty;
            } else {
                allQty = all_qty;
            }
            // Numbers below 1 are raised to 1. Numbers above allQty show a toast naming the limit
            // and are cut to allQty.
            if (number < 1) {
                number = 1;
            } else if (number > allQty) {
                ToastUtil.showMsg(mContext, "该商品最多可选" + allQty + "件");
                number = allQty;
            }
            // The result is written back to the shared Gifts object, then the inner list is
            // redrawn so the count and the add-button backgrounds update.
            gifts.setChooseQty(number);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
        shoppingCartNumDialog.showDialog();
    }
}
